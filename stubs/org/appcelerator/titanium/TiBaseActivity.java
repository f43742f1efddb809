// Stand-in for the Titanium SDK's TiBaseActivity: an app's activity, which hands each result to the handler
// that launched it.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.util.HashMap;

import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiBaseActivity extends Activity implements TiActivitySupport
{
	private final HashMap<Integer, TiActivityResultHandler> resultHandlers = new HashMap<>();

	@Override
	public void launchIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
											int flagsValues, int extraFlags, Bundle options,
											TiActivityResultHandler resultHandler)
	{
		resultHandlers.put(requestCode, resultHandler);
		try {
			startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
		} catch (IntentSender.SendIntentException e) {
			resultHandlers.remove(requestCode);
			resultHandler.onError(this, requestCode, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		TiActivityResultHandler resultHandler = resultHandlers.remove(requestCode);
		if (resultHandler != null) {
			resultHandler.onResult(this, requestCode, resultCode, data);
		}
	}
}
