/*
 * Forwards Titanium's external-module bootstrap call to a native routine, doing no Java work.
 */
package com.dorterio.permcheck;

import org.appcelerator.kroll.KrollExternalModule;

public class PermissionDenyCheckBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}
	private native void nativeBootstrap();
}
