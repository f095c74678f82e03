// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdParam {
    /** The error code of a request without an ad id. */
    public static final int INVALID_REQUEST = 1;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    /** Answers a request on the main looper: filled with an ad id, failed with a blank one. */
    public static void answer(final String adId, final Runnable filled, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.trim().isEmpty()) {
                    listener.onAdFailed(INVALID_REQUEST);
                } else {
                    filled.run();
                }
            }
        });
    }
}
