// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;

/** Shows its ad as text for 3 s, then is dismissed. */
public class SplashView extends FrameLayout {
    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void load(final String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.trim().isEmpty()) {
                    listener.onAdFailedToLoad(AdParam.INVALID_REQUEST);
                    return;
                }
                TextView text = new TextView(getContext());
                text.setText("Splash ad " + adId);
                addView(text);
                listener.onAdLoaded();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, 3000);
            }
        });
    }
}
