/*
 * Bridges a Titanium app to Android SMS verification services and to file sharing. Calling init
 * with a success function registers a broadcast receiver for SMS Retriever results and sets this
 * module as its OTP listener. startsmslistner then starts the retriever, and the receiver's
 * onOtpReceived or onOtpTimeout calls pass a result dictionary back to that function. getsignature
 * and sendsignature report a string to a separately stored signature callback, getHintPhoneNumber
 * opens the phone-number hint picker and returns the choice to its own callback, and share sends a
 * Downloads file through the system chooser. The constructor records the latest instance in a
 * static field that the callbacks read.
 */
package com.dorterio.readsms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.dorterio.readsms.helper.AppSignatureHelper;
import com.dorterio.readsms.interfaces.OtpReceivedInterface;
import com.dorterio.readsms.receiver.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

@Kroll.module(name = "Autoreadsmsandroid", id = "com.dorterio.readsms")
public class AutoreadsmsandroidModule extends KrollModule implements GoogleApiClient.ConnectionCallbacks, OtpReceivedInterface, GoogleApiClient.OnConnectionFailedListener {

    // Standard Debugging variables
    private static final String LCAT = "AutoreadsmsandroidModule";
    private static final boolean DBG = TiConfig.LOGD;

    /**
     * Request code given when launching the hint picker; onResult receives it back but does not
     * inspect it.
     */
    private int RESOLVE_HINT = 2;
    GoogleApiClient mGoogleApiClient;
    /**
     * Captured once, when the module is constructed, so share and getsignature use this activity.
     * init, getHintPhoneNumber and startSMSListener instead fetch the current activity at call
     * time.
     */
    Activity appContext = TiApplication.getAppCurrentActivity();
    
    public KrollFunction successCallback;
    public KrollFunction signatureCallback;

    /**
     * Holds the most recently constructed instance; getInstance, the signature methods and the OTP
     * callbacks read callbacks through it, so they act on whichever module was built last.
     */
    private static AutoreadsmsandroidModule _THIS;
    public AutoreadsmsandroidModule() {
        _THIS = this;
    }
    
    public static AutoreadsmsandroidModule getInstance() {
        return _THIS;
    }

    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app) {
        Log.d(LCAT, "inside onAppCreate");
        // put module init code that needs to run when the application is created
    }
    /**
     * Created and registered by init; stays null until init is called with a success entry.
     */
    SmsBroadcastReceiver mSmsBroadcastReceiver ;
    
    @Kroll.method
    public void init(KrollDict options) {
        // Without a success entry nothing is registered, so no OTP result can reach the app. A
        // success value that is not a function still registers the receiver but leaves
        // successCallback unchanged.
        if (options.containsKeyAndNotNull("success")) {
            Object oVal = options.get("success");
            System.out.println("options " + options);
            System.out.println("oVAl " + oVal);

            if (oVal instanceof KrollFunction) {
                successCallback = (KrollFunction) oVal;
            }
            mSmsBroadcastReceiver = new SmsBroadcastReceiver();
            Activity mContext = TiApplication.getAppCurrentActivity();
            mSmsBroadcastReceiver.setOnOtpListeners(this);

            IntentFilter filter = new IntentFilter();

            //set google play service action to filter
            filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registration is tied to the activity that is current at this moment; init should run
            // before startsmslistner so the retrieved-SMS broadcast has a receiver.
            mContext.registerReceiver(mSmsBroadcastReceiver, filter);
        }
    }
    
    @Kroll.method
    public void startsmslistner() {
      startSMSListener();
    }
    
    @Kroll.method
    public void getsignature(KrollDict options) {
        // Without a success entry the method returns without computing or reporting anything.
        if (options.containsKeyAndNotNull("success")) {
                Object oVal = options.get("success");
    
                if (oVal instanceof KrollFunction) {
                    signatureCallback = (KrollFunction) oVal;
                }

            
                AppSignatureHelper appSignature = new AppSignatureHelper(appContext);
                // Only the first signature is reported, so the list must hold at least one entry.
                ArrayList<String> appSignatures = appSignature.getAppSignatures();

                // Result shape shared with sendsignature: success true, with the value under data.
                KrollDict res = new KrollDict();
                res.put("success", true);
                res.put("data", appSignatures.get(0));
                
                if (_THIS.signatureCallback != null) {
                    _THIS.signatureCallback.call(_THIS.getKrollObject(), res);
                }
                return;
            }

    }
    
    @Kroll.method
    public void share(String path,String text,String authority) {
            // The path is resolved under the public Downloads directory; for example, path
            // "report.pdf" becomes Downloads/report.pdf.
            File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
            // The authority must name a FileProvider whose configured paths cover that file,
            // otherwise getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(appContext, authority, imagePath);
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("*/*");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // An empty text adds no EXTRA_TEXT, so share("report.pdf", "", auth) sends only the
            // file stream.
            if(!"".equals(text)) shareintent.putExtra(Intent.EXTRA_TEXT, text);
            Intent ChooserIntent = Intent.createChooser(shareintent, "Share via");
            appContext.startActivity(ChooserIntent);
    }
    

    /**
     * Delivers the given string to the callback stored by getsignature, in the same success/data
     * shape; if getsignature never stored a function, nothing is called.
     */
    @Kroll.method
    public void sendsignature(String myotp) {
            KrollDict res = new KrollDict();
            res.put("success", true);
            res.put("data", myotp);
            
            if (_THIS.signatureCallback != null) {
                _THIS.signatureCallback.call(_THIS.getKrollObject(), res);
            }
            return;

    }


    @Kroll.method
    public void getHintPhoneNumber(@Kroll.argument(optional = true) final KrollDict options) {
        Activity activity = TiApplication.getAppCurrentActivity();
        // The API client is built once and reused on later calls; its connection callbacks do
        // nothing.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest);
        // The callback is read now so the anonymous handler can use it later; with no options or
        // no success function, the picked number is dropped.
        final Object oVal = options == null ? null : options.get("success");
        // Titanium hands the picked number back to this handler
        ((TiActivitySupport) activity).launchIntentSenderForResult(intent.getIntentSender(),
                                RESOLVE_HINT, null, 0, 0, 0, null, new TiActivityResultHandler() {
            @Override
            public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // A cancelled picker or a missing function produces no callback; on success, the
                // credential id holding the chosen number is sent under data.
                if (resultCode == Activity.RESULT_OK && oVal instanceof KrollFunction) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    KrollDict res = new KrollDict();
                    res.put("success", true);
                    res.put("data", credential.getId());
                    ((KrollFunction) oVal).call(getKrollObject(), res);
                }
            }

            @Override
            public void onError(Activity activity, int requestCode, Exception e) {
                // Launch errors are only printed; the app's callback is not told.
                e.printStackTrace();
            }
        });

    }

    /**
     * Both task listeners are empty, so whether the retriever started is never reported; results
     * arrive only through the receiver registered in init.
     */
    public void startSMSListener() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(TiApplication.getAppCurrentActivity());

        // Starts SmsRetriever, which waits for one matching SMS message until timeout.
        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task<Void> task = client.startSmsRetriever();



        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Sends success true, the code under myotp, and timeout as the string "false"; it relies on
     * init having stored a success function on the latest instance.
     */
    @Override
    public void onOtpReceived(String myotp) {
        System.out.println("ModuleOTpVal "+myotp);
        KrollDict res = new KrollDict();
        res.put("success", true);
        res.put("myotp", myotp);
        res.put("timeout", "false");
        _THIS.successCallback.call(_THIS.getKrollObject(), res);
    }

    /**
     * Uses the same keys as onOtpReceived but with success false, an empty myotp and timeout
     * "true", so the app can tell the two apart by either field.
     */
    @Override
    public void onOtpTimeout() {
        KrollDict res = new KrollDict();
        res.put("success", false);
        res.put("myotp", "");
        res.put("timeout", "true");
        _THIS.successCallback.call(_THIS.getKrollObject(), res);
    }


    /**
     * Connection callbacks for the hint picker's API client; none of them react to state changes.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int reason) {
    }
  
  // Methods
    @Kroll.method
    public String example() {
        // Sample members: example and the exampleProp accessors only log and return fixed text,
        // and the setter stores nothing.
        Log.d(LCAT, "example called");
        return "hello world";
    }
    
    // Properties
    @Kroll.getProperty
    public String getExampleProp() {
        Log.d(LCAT, "get example property");
        return "hello world";
    }

    @Kroll.setProperty
    public void setExampleProp(String value) {
        Log.d(LCAT, "set example property: " + value);
    }
}
