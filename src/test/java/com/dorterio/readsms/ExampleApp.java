/*
 * Runs both modules end to end as a Titanium app would, printing each callback and result to
 * standard output. run signs the package, fires the onAppCreate hooks through appCreated, then
 * uses one success callback for init with an SMS broadcast, getsignature, sendsignature, share and
 * getHintPhoneNumber. Last, it prints permission checks 1 to 4 and builds an ExampleProxy view.
 * appCreated is also used by AutoreadsmsandroidModuleTest.
 */
package com.dorterio.readsms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.dorterio.permcheck.PermissionDenyCheckModule;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBaseActivity;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: plays the Titanium host's part for both modules under Robolectric and prints what
 * comes back. Run it with: mvn -B test -Dtest=ExampleApp -Dsms="&lt;#&gt; Your code is 123456"
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TiApplication.class)
public class ExampleApp {

    /** What Titanium does when the app is created: calls each module's @Kroll.onAppCreate method. */
    static void appCreated(TiApplication app) throws Exception {
        for (Class<?> module : new Class<?>[] {AutoreadsmsandroidModule.class, PermissionDenyCheckModule.class}) {
            // getMethods lists only public methods, so a hook must be public to be found.
            for (Method method : module.getMethods()) {
                if (method.isAnnotationPresent(Kroll.onAppCreate.class)) {
                    // The null target means each hook must be static; it gets the app as its one
                    // argument.
                    method.invoke(null, app);
                }
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's log, including the helper's app-hash line, to standard output.
        ShadowLog.stream = System.out;
        Activity window = Robolectric.buildActivity(TiBaseActivity.class).setup().get();
        // With this one certificate, the app hash is E5qbVGNmsDl, the same hash that ends the
        // default SMS below.
        shadowOf(window.getPackageManager()).getInternalMutablePackageInfo(window.getPackageName())
                .signatures = new Signature[] {new Signature("0123abcd")};
        appCreated(TiApplication.getInstance());

        AutoreadsmsandroidModule readsms = new AutoreadsmsandroidModule();
        KrollDict options = new KrollDict();
        options.put("success", (KrollFunction) (krollObject, answer) -> {
            System.out.println("callback: " + answer);
            return null;
        });
        readsms.init(options);
        // init registers the receiver before the broadcast below arrives.
        readsms.startsmslistner();
        // The Play services app's broadcast when a matching SMS arrives
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The -Dsms system property replaces the default text.
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, System.getProperty("sms", "<#> Your code is 482913\nE5qbVGNmsDl"));
        window.sendBroadcast(sms);
        // The callback prints only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        readsms.getsignature(options);
        readsms.sendsignature("482913");

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // The folder and file are created so the share points at a real file.
        downloads.mkdirs();
        Files.write(new File(downloads, "note.txt").toPath(), "A note".getBytes());
        readsms.share("note.txt", "Sharing a note", "com.dorterio.readsms.fileprovider");
        // The chooser's EXTRA_INTENT is the ACTION_SEND that carries the stream and the text.
        Intent send = shadowOf(window).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("share: chooser for " + send + " stream " + send.getParcelableExtra(Intent.EXTRA_STREAM)
                + " text " + send.getStringExtra(Intent.EXTRA_TEXT));

        readsms.getHintPhoneNumber(options);
        ShadowActivity.IntentForResult hint = shadowOf(window).getNextStartedActivityForResult();
        // The picker result is handed back next, after which the callback prints the picked
        // number.
        System.out.println("getHintPhoneNumber: started " + hint.intent + " for result " + hint.requestCode);
        // The user picks a number in the hint picker
        shadowOf(window).receiveResult(hint.intent, Activity.RESULT_OK,
                new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+15550100").build()));
        System.out.println("example(): " + readsms.example() + ", exampleProp: " + readsms.getExampleProp());

        PermissionDenyCheckModule permcheck = new PermissionDenyCheckModule();
        for (int id = 1; id <= 4; id++) {
            // Nothing in this run grants a permission, so these show the denied cases.
            System.out.println("checkPermission(" + id + "): " + permcheck.checkPermission(id));
        }

        ExampleProxy proxy = new ExampleProxy();
        KrollDict creation = new KrollDict();
        creation.put("message", "Hello from the app");
        creation.put("layout", "vertical");
        proxy.handleCreationDict(creation);
        proxy.printMessage(proxy.getMessage());
        TiCompositeLayout view = (TiCompositeLayout) proxy.createView(window).getNativeView();
        System.out.println("ExampleProxy view arrangement: " + view.arrangement);
    }
}
