// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shown as a full-screen text over the activity; a tap closes it. */
public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        AdParam.answer(adId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        }, listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        final TextView view = new TextView(context);
        view.setText("Interstitial ad " + adId);
        view.setBackgroundColor(0xEE202020);
        view.setTextColor(0xFFFFFFFF);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onAdClosed();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loaded = false;
        listener.onAdOpened();
        listener.onAdImpression();
    }
}
