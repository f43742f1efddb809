/*
 * Exposes a Titanium module whose main call reports the state of one Android runtime permission as
 * an integer. The caller passes an id from 1 to 4, which is mapped to fine location, read
 * contacts, camera, or the pair of external storage permissions. The code first checks whether the
 * permission is granted and, only if it is not, asks whether a rationale should be shown, so the
 * result is -1, 0 or 1. Both checks run against the module's current activity. The remaining
 * members are a logging app-creation hook and a placeholder property.
 */
package com.dorterio.permcheck;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="PermissionDenyCheck", id="com.dorterio.permcheck")
public class PermissionDenyCheckModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "PermissionDenyCheckModule";
	private static final boolean DBG = TiConfig.LOGD;

	public PermissionDenyCheckModule()
	{
		super();
	}

	/**
	 * Titanium invokes this static hook when the application is created; it only writes a debug
	 * log line.
	 */
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	// Methods
	/**
	 * Returns -1 when the permission is held or the id is unknown, otherwise
	 * 0 when no rationale should be shown and 1 when one should be shown.
	 */
	@Kroll.method
	public int checkPermission(int permId)
	{
		// Only the not-granted branches assign a new value, so -1 survives for granted permissions
		// and for any id outside 1 to 4.
		int returnVal = -1;
		// Switch between Permissions
		switch (permId)
		{
			case 1:
				if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED)
				{
					// A not-granted permission with no rationale to show yields 0; for example, a
					// permission never requested returns false here and gives 0.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION))
					{
						returnVal = 0;
						System.out.println("location returnVal : " + returnVal);
					} else
					{
						returnVal = 1;
						System.out.println("location returnVal : " + returnVal);
					}
				}
				break;
			// Id 2 follows the same check-then-rationale pattern as id 1, applied to read
			// contacts.
			case 2:
				// READ CONTACTS PERMISSION
				if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED)
				{
					if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_CONTACTS))
					{
						returnVal = 0;
						System.out.println("Read Contacts returnVal : " + returnVal);
					} else
					{
						returnVal = 1;
						System.out.println("Read Contacts returnVal : " + returnVal);
					}
				}
				break;


			// Id 3 repeats the same pattern for the camera permission.
			case 3:
				// CAMERA PERMISSION
				if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
				{
					if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.CAMERA))
					{
						returnVal = 0;
						System.out.println("Camera returnVal : " + returnVal);
					}
					else
					{
						returnVal = 1;
						System.out.println("Camera returnVal : " + returnVal);
					}
				}
				break;

			case 4:
				// WRITE EXTERNAL STORAGE PERMISSION and READ EXTERNAL STORAGE PERMISSION
				if((ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED)&&(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED))
				{
					// These diagnostic prints query each rationale flag once, and the decision
					// below queries them again.
					System.out.println("printing shouldShowRequestPermissionRationale for WRITE_EXTERNAL_STORAGE : "
							+ ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
					System.out.println("printing shouldShowRequestPermissionRationale for READ_EXTERNAL_STORAGE : "
							+ ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));

					// The result is 0 only when neither storage permission wants a rationale; if
					// either one does, the result is 1.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE))
					{
						returnVal = 0;
						System.out.println("Write External Storage returnVal : " + returnVal);
					} else
					{
						returnVal = 1;
						System.out.println("Write External Storage returnVal : " + returnVal);
					}

				}
				break;
		}
		System.out.println("final returnVal : " + returnVal);
		return returnVal;
	}

	// Properties
	@Kroll.getProperty @Kroll.method
	public String getExampleProp()
	{
		// Exposed to scripts both as a property and as a method; it always returns the same fixed
		// string.
		Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty @Kroll.method
	public void setExampleProp(String value) {
		// The value is only logged and never stored, so the getter above never reflects it.
		Log.d(LCAT, "set example property: " + value);
	}
}
