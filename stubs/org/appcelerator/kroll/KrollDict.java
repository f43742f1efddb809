// Stand-in for the Titanium SDK's KrollDict (the host is not served by any registry).
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object>
{
	public boolean containsKeyAndNotNull(String key)
	{
		return get(key) != null;
	}
}
