package com.dorterio.readsms;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Generated module bootstrap; invokes the native bootstrap of this module.
 */
public class TiModuleBootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}
	
	/**
	 * Implemented in native code, so its library must be loaded before bootstrap runs.
	 */
	private native void nativeBootstrap();

}
