/*
 * Hashes the first certificate from the package info with SHA-1 and sends it through AdReqUtils as
 * a "sign" report. When there is no certificate or reading fails, a placeholder text is sent
 * instead.
 */
package com.xy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.xy.httpreq.AdReqUtils;

import java.security.MessageDigest;

/** Reports the SHA-1 fingerprint of the app's signing certificate, so that the backend screens repackaged copies. */
public class SignCheckUtil {
    private final Activity activity;

    public SignCheckUtil(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        String sha1 = "none";
        try {
            Signature[] signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    // Each byte becomes two uppercase hex digits, separated by colons, so bytes
                    // 0x0A and 0xFF give "0A:FF".
                    hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                sha1 = hex.toString();
            }
        } catch (Exception e) {
            // The report still goes out, carrying the exception's text.
            sha1 = "error " + e;
        }
        AdReqUtils.getInstance().send("sign", "sha1", sha1);
    }
}
