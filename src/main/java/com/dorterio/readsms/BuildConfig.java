package com.dorterio.readsms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.dorterio.readsms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "2.5";
  // Fields from default config.
  public static final String TI_MODULE_NAME = "autoreadsmsandroid";
  public static final String TI_MODULE_ID = "com.dorterio.readsms";
  public static final String TI_MODULE_VERSION = "2.5";
  public static final String TI_MODULE_AUTHOR = "Your Name";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2020 by Your Company";
  public static final String TI_MODULE_LICENSE = "Specify your license";
  public static final String TI_MODULE_DESCRIPTION = "autoreadsmsandroid";
  @Deprecated
  public static final String APPLICATION_ID = "com.dorterio.readsms";
}
