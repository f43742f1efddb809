/*
 * Computes the app hashes that the SMS Retriever matches: getAppSignatures reads the package's
 * signing certificates through the wrapped context and passes each one to hash. A missing package
 * or SHA-256 is logged and gives an empty list instead of an exception.
 */
package com.dorterio.readsms.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Works out the app hash that the SMS Retriever looks for at the end of a message.
 */
public class AppSignatureHelper extends ContextWrapper {
    private static final String TAG = "AppSignatureHelper";
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * One app hash for each certificate that signs this app's package.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // A null signatures array counts as no certificates and gives an empty list.
            for (Signature signature : signatures == null ? new Signature[0] : signatures) {
                // The hashed text is the package name, one space, then the certificate in the hex
                // form that toCharsString gives.
                String hash = hash(packageName + " " + signature.toCharsString());
                Log.d(TAG, "pkg: " + packageName + " hash: " + hash);
                hashes.add(hash);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Unable to find the app hash", e);
        }
        return hashes;
    }

    private static String hash(String appInfo) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Keeps 9 of the 32 digest bytes; 9 bytes are 72 bits, which Base64 writes as exactly 12
        // characters with no padding.
        byte[] hashed = Arrays.copyOf(digest.digest(appInfo.getBytes(StandardCharsets.UTF_8)), NUM_HASHED_BYTES);
        String base64 = Base64.encodeToString(hashed, Base64.NO_PADDING | Base64.NO_WRAP);
        // 11 of those 12 characters are kept, so the hash carries 66 bits of the digest.
        return base64.substring(0, NUM_BASE64_CHAR);
    }
}
