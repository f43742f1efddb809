/*
 * Drives AutoreadsmsandroidModule from a TiBaseActivity under Robolectric, with each JavaScript
 * success callback replaced by a KrollFunction that appends its argument map to answers, so the
 * tests read the module's replies in call order. SMS results are faked by broadcasting the SMS
 * Retriever intent and idling the main looper. Signing is faked by writing a certificate into the
 * package info that the shadow package manager serves.
 */
package com.dorterio.readsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBaseActivity;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TiApplication.class)
public class AutoreadsmsandroidModuleTest {
    /**
     * One map per success call, in the order the module made them.
     */
    private final List<HashMap> answers = new ArrayList<>();
    private Activity activity;
    private AutoreadsmsandroidModule module;

    @Before
    public void setUp() {
        // setup() also resumes the activity, which makes it the TiApplication's current activity,
        // and a TiBaseActivity hands launched results back to their handlers.
        activity = Robolectric.buildActivity(TiBaseActivity.class).setup().get();
        module = new AutoreadsmsandroidModule();
    }

    private KrollDict withSuccess() {
        KrollDict options = new KrollDict();
        options.put("success", (KrollFunction) (krollObject, args) -> answers.add(args));
        return options;
    }

    private void deliverSms(int statusCode, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        activity.sendBroadcast(intent);
        // Idling the main looper runs the queued delivery to the receiver before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initGivesTheCodeOfAnSmsAndTheTimeout() {
        module.init(withSuccess());
        // The 2-digit run 12 is too short for the four-or-more pattern, and the digits 12345 are
        // on the cut-off last line, so 482913 is the first match.
        deliverSms(CommonStatusCodes.SUCCESS, "<#> Use 12 once: your code is 482913\nab12345cdEF");
        // A null message is fine here because the receiver reads the text only on SUCCESS.
        deliverSms(CommonStatusCodes.TIMEOUT, null);

        assertEquals(2, answers.size());
        // success is a Boolean, while timeout is the String "true" or "false"; after a timeout,
        // myotp is empty.
        assertEquals(true, answers.get(0).get("success"));
        assertEquals("482913", answers.get(0).get("myotp"));
        assertEquals("false", answers.get(0).get("timeout"));
        assertEquals(false, answers.get(1).get("success"));
        assertEquals("", answers.get(1).get("myotp"));
        assertEquals("true", answers.get(1).get("timeout"));
    }

    @Test
    public void initWithoutSuccessRegistersNothing() {
        module.init(new KrollDict());
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    private void signPackage() {
        // With one certificate in the package info, AppSignatureHelper finds exactly one
        // signature.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature("0123abcd")};
    }

    @Test
    public void getsignatureGivesTheAppHashAndSendsignatureTheCode() {
        signPackage();
        module.getsignature(withSuccess());
        module.sendsignature("482913");
        // com.dorterio.readsms signed by 0123abcd hashes to E5qbVGNmsDl, and sendsignature's reply
        // is the second map.
        assertEquals("E5qbVGNmsDl", answers.get(0).get("data"));
        assertEquals("482913", answers.get(1).get("data"));
    }

    @Test
    public void startsmslistnerStartsTheSmsRetriever() {
        // There is no assert: the test passes if starting the retriever and running its queued
        // work throw nothing.
        module.startsmslistner();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onAppCreateOfBothModulesRunsWhenTheAppIsCreated() throws Exception {
        // Both hooks log "inside onAppCreate", each under its own module's tag.
        ExampleApp.appCreated(TiApplication.getInstance());
        assertEquals("inside onAppCreate", ShadowLog.getLogsForTag("AutoreadsmsandroidModule").get(0).msg);
        assertEquals("inside onAppCreate", ShadowLog.getLogsForTag("PermissionDenyCheckModule").get(0).msg);
    }

    private TiCompositeLayout.LayoutArrangement exampleViewArrangement(String layout) {
        KrollDict creation = new KrollDict();
        creation.put("message", "hi");
        if (layout != null) {
            creation.put("layout", layout);
        }
        ExampleProxy proxy = new ExampleProxy();
        proxy.handleCreationDict(creation);
        TiUIView view = proxy.createView(activity);
        // The view must fill both width and height whatever layout is given.
        assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
        return ((TiCompositeLayout) view.getNativeView()).arrangement;
    }

    @Test
    public void exampleProxyViewTakesTheLayoutArrangement() {
        assertEquals(TiCompositeLayout.LayoutArrangement.HORIZONTAL, exampleViewArrangement("horizontal"));
        assertEquals(TiCompositeLayout.LayoutArrangement.VERTICAL, exampleViewArrangement("vertical"));
        assertEquals(TiCompositeLayout.LayoutArrangement.DEFAULT, exampleViewArrangement(null));
    }

    @Test
    @Config(application = SmsVerificationApp.class)
    public void smsVerificationAppLogsTheAppHashAtStart() {
        // Android started the app with an unsigned package; it starts again once signed
        signPackage();
        // The first log line under AppSignatureHelper's tag carries the package name and hash.
        activity.getApplication().onCreate();
        assertEquals("pkg: com.dorterio.readsms hash: E5qbVGNmsDl",
                ShadowLog.getLogsForTag("AppSignatureHelper").get(0).msg);
    }

    @Test
    public void getHintPhoneNumberGivesThePickedNumber() {
        module.getHintPhoneNumber(withSuccess());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult below feeds the picked Credential back through the activity's
        // onActivityResult under this request code.
        assertEquals(2, started.requestCode);
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", started.intent.getAction());
        // The credential id is the phone number that the module returns as data.
        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+15550100").build());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals("+15550100", answers.get(0).get("data"));
    }

    private Intent shared() {
        // share starts a chooser that wraps an ACTION_SEND whose stream is a content URI under the
        // given FileProvider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.dorterio.readsms.fileprovider/download/a.txt"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void shareSendsAFileOfDownloads() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        module.share("a.txt", "hello", "com.dorterio.readsms.fileprovider");
        assertEquals("hello", shared().getStringExtra(Intent.EXTRA_TEXT));
        // Empty text leaves EXTRA_TEXT off the send intent entirely.
        module.share("a.txt", "", "com.dorterio.readsms.fileprovider");
        assertTrue(!shared().hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getSourceCodeGivesTheModuleScript() throws Exception {
        String script = new String(Files.readAllBytes(
                Paths.get("src/main/assets/Resources/com.dorterio.readsms/com.dorterio.readsms.js")));
        CommonJsSourceProvider provider = new CommonJsSourceProvider();
        // The no-argument call and the id-path call must both return the script asset unchanged.
        assertEquals(script, provider.getSourceCode());
        assertEquals(script, provider.getSourceCode("${moduleid}/com.dorterio.readsms"));
    }
}
