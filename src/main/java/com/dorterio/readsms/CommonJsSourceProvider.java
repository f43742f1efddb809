/*
 * Loads the module's bundled JavaScript from assets; the no-argument form and the id
 * "${moduleid}/com.dorterio.readsms" both read
 * Resources/com.dorterio.readsms/com.dorterio.readsms.js.
 */
package com.dorterio.readsms;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	public String getSourceCode()
	{
		return getSourceCode("com.dorterio.readsms");
	}

	public String getSourceCode(String id)
	{
		if (id.equals("${moduleid}/com.dorterio.readsms")) {
			id = "com.dorterio.readsms";
		}
		return KrollAssetHelper.readAsset("Resources/com.dorterio.readsms/" + id + ".js");
	}
}
