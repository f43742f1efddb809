package com.dorterio.readsms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorterio.readsms.interfaces.OtpReceivedInterface;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever's broadcast and hands the one-time code, or the timeout, to its listener.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    // The code is the first run of four or more digits
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4,}");

    private OtpReceivedInterface otpReceivedInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // The extras must carry a status. A status other than SUCCESS or TIMEOUT reaches no
        // listener.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The app hash stands on the last line: no digit of it is part of the code
                int hashLine = message.lastIndexOf('\n');
                // A message with no newline is searched whole. With "code 482913\nab12345cdEF" the
                // last line is dropped, so 482913 is the code.
                Matcher matcher = OTP_PATTERN.matcher(hashLine < 0 ? message : message.substring(0, hashLine));
                // If no run of four or more digits is found, the listener is not called.
                if (matcher.find()) {
                    // setOnOtpListeners must be called before any broadcast arrives.
                    otpReceivedInterface.onOtpReceived(matcher.group());
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceivedInterface.onOtpTimeout();
                break;
        }
    }
}
