/*
 * Application subclass that computes the app signatures through AppSignatureHelper at start-up but
 * does nothing further with the returned list.
 */
package com.dorterio.readsms;

import android.app.Application;

import com.dorterio.readsms.helper.AppSignatureHelper;

import java.util.ArrayList;

public class SmsVerificationApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSignatureHelper appSignature = new AppSignatureHelper(this);
        ArrayList<String> appSignatures = appSignature.getAppSignatures();
    }
}
