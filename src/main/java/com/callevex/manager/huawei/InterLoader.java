/*
 * Requests an HMS Ads interstitial for a given ad unit id and shows it from its own load callback.
 * It records request, ready, show, click, close and fail events to RecordAd and AdReqUtils, tagged
 * with that id. On a failed load, a cross-promotion view is shown instead when the "morePlay"
 * switch is on. Each instance stays tied to the activity given to its constructor.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.openalliance.ad.inter.HiAd;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.RecordAd;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.HttpjsonUtils;

public class InterLoader {
    private Activity activity;
    /**
     * Most recently created interstitial; earlier ones keep their own listeners and may still
     * show.
     */
    private InterstitialAd interstitialAd;


    public InterLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * adId is the interstitial's ad unit id. Each call creates a new InterstitialAd and replaces
     * the field.
     */
    public void load(final String adId) {
        // 开启个性化广告开关
        HiAd.getInstance(activity).enableUserInfo(true);
        final InterstitialAd ad = new InterstitialAd(activity);
        interstitialAd = ad;
        interstitialAd.setAdId(adId);
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.ready);
                // The ad is shown as soon as it loads, with no separate show step. The listener
                // shows its own ad, not the field, which a later load call may have replaced.
                if (ad.isLoaded()) {
                    // Shown on the same activity the loader was built with.
                    ad.show(activity);
                    RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.show);
                    AdReqUtils.getInstance().setRecord(AdType.spot, AdType.show, AdType.unknown, null, adId);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("=====系统插屏错误", "onAdFailed" + errorCode);
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.fail);
                // Without the "morePlay" switch a failure is only logged and recorded, and nothing
                // is shown.
                if(HttpjsonUtils.getInstance().getCrossSwitch("morePlay")){
                    SpotsCrossView.getInstance(activity).showSpotsCross();
                }

            }

            @Override
            public void onAdOpened() {
                //广告打开事件处理。
            }

            @Override
            public void onAdClicked() {
                //广告点击事件处理。
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.click);
                // Click reports carry the id of the load call that created this listener.
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.onclick, AdType.unknown, null, adId);
            }

            @Override
            public void onAdLeave() {
                //广告离开事件处理。
            }

            @Override
            public void onAdClosed() {
                //广告关闭事件处理。
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.close);
            }

            @Override
            public void onAdImpression() {
                //广告曝光事件处理。
            }

        });
        //加载广告
        interstitialAd.loadAd(adParam);
        // The request is recorded as soon as loadAd is called, before any callback has run.
        RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.spot, AdType.request, AdType.unknown, null, adId);

    }
}
