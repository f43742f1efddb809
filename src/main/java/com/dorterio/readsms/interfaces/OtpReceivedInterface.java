/*
 * Callback contract for delivering either a received one-time code or a timeout.
 */
package com.dorterio.readsms.interfaces;

public interface OtpReceivedInterface {
        void onOtpReceived(String otp);
        void onOtpTimeout();
    }
