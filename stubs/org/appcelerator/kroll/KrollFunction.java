// Stand-in for the Titanium SDK's KrollFunction: a JavaScript callback handed to a module.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	Object call(KrollObject krollObject, HashMap args);
}
