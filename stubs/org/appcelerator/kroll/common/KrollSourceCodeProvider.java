// Stand-in for the Titanium SDK's KrollSourceCodeProvider: gives a module's JavaScript.
package org.appcelerator.kroll.common;

public interface KrollSourceCodeProvider
{
	String getSourceCode();
}
