// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** Shows its ad as one line of text; refreshes are not simulated. */
public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    /** Drops the listener, so a pending fill reaches no one. */
    public void destroy() {
        listener = new AdListener();
    }

    public void loadAd(AdParam adParam) {
        AdParam.answer(adId, new Runnable() {
            @Override
            public void run() {
                TextView text = new TextView(getContext());
                text.setText("Banner ad " + adId);
                addView(text);
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        }, listener);
    }
}
