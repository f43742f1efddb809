package com.dorterio.readsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TiApplication.class)
public class AutoreadsmsandroidModuleTest {
    private final List<HashMap> answers = new ArrayList<>();
    private Activity activity;
    private AutoreadsmsandroidModule module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new AutoreadsmsandroidModule();
    }

    private KrollDict withSuccess() {
        KrollDict options = new KrollDict();
        options.put("success", (org.appcelerator.kroll.KrollFunction) (krollObject, args) -> answers.add(args));
        return options;
    }

    private void deliverSms(int statusCode, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initGivesTheCodeOfAnSmsAndTheTimeout() {
        module.init(withSuccess());
        deliverSms(CommonStatusCodes.SUCCESS, "<#> Use 12 once: your code is 482913\nab12345cdEF");
        deliverSms(CommonStatusCodes.TIMEOUT, null);

        assertEquals(2, answers.size());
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

    @Test
    public void getsignatureGivesTheAppHash() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature("0123abcd")};
        module.getsignature(withSuccess());
        assertEquals("E5qbVGNmsDl", answers.get(0).get("data"));
    }
}
