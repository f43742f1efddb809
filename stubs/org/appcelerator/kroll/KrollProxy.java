// Stand-in for the Titanium SDK's KrollProxy: keeps the creation properties of a JavaScript object.
package org.appcelerator.kroll;

import android.app.Activity;

import org.appcelerator.titanium.TiApplication;

public class KrollProxy
{
	private final KrollDict properties = new KrollDict();
	private final KrollObject krollObject = new KrollObject();

	public void handleCreationDict(KrollDict dict)
	{
		properties.putAll(dict);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}
}
