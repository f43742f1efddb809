// Stand-in for the Titanium SDK's TiActivitySupport: an activity that launches others for a result.
package org.appcelerator.titanium.util;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public interface TiActivitySupport
{
	void launchIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
									 int flagsValues, int extraFlags, Bundle options,
									 TiActivityResultHandler resultHandler);
}
