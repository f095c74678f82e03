/*
 * Shows a native ad as a full-screen, interstitial-style overlay. load adds a click-absorbing
 * RelativeLayout over the activity's content and requests an ad for the given id. When the ad
 * arrives, initview asks NativeViewFactory for a view that matches its creative type and places it
 * in the centred overlay. The last loaded ad is kept and shown again if a later request fails;
 * with none, the overlay is removed. Closing, clicking, an unsupported creative type or a failure
 * with no earlier ad all call destroy, which removes the overlay. Events are recorded under
 * SpotNat and nativespot.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.callevex.manager.RecordAd;
import com.callevex.protocol.UiHelper;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.Utils;

public class NativeLoader {

    private Activity activity;
    /**
     * Shared instance, replaced whenever getInstance is called with another activity.
     */
    private static NativeLoader nativeLoader;
    /**
     * Full-screen container for the ad view; null whenever no overlay is attached.
     */
    private RelativeLayout overlay;
    /**
     * Last delivered ad; it is destroyed only when a newer ad arrives, not by destroy(), so failed
     * requests can re-show it.
     */
    private NativeAd oldnativeAd;
    private String nativeid;

    public NativeLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The instance is bound to the Activity passed; a different Activity gets a new instance.
     */
    public static synchronized NativeLoader getInstance(Activity activity) {
        if (nativeLoader == null || nativeLoader.activity != activity) {
            nativeLoader = new NativeLoader(activity);
        }
        return nativeLoader;
    }

    public void load(String nativeid) {
        this.nativeid = nativeid;
        // destroy nulls overlay, so the block below always builds a fresh overlay for each
        // load.
        destroy();
        if (overlay == null) {
            overlay = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlay.setGravity(Gravity.CENTER);
            // The overlay is attached before the ad loads, so it covers the screen during the
            // request as well.
            activity.addContentView(overlay, layoutParams);
            //设置广告边距
            overlay.setPadding(20, 20, 20, 20);
            // A click listener makes the overlay consume touches, so views beneath it cannot be
            // tapped while it is shown.
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拦截点击，不做处理
                }
            });
        }

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, this.nativeid);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                //广告加载回调
                if (oldnativeAd != null) {
                    // The previous ad is released before the new one replaces it, so only one
                    // NativeAd is held.
                    oldnativeAd.destroy();
                    oldnativeAd = null;
                }
                oldnativeAd = ad;
                initview(ad);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Ready is recorded from the AdListener callback, separately from the delivery
                // callback above.
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.ready);
            }

            @Override
            public void onAdFailed(int errorCode) {
                //加载广告失败的处理。
                Log.e("=====原生插屏错误", "onAdFailed" + errorCode);
                if (oldnativeAd != null) {
                    // A failure after an earlier success shows the old ad again in the new
                    // overlay.
                    initview(oldnativeAd);
                } else {
                    // With no ad to fall back on, the empty overlay is removed so it stops
                    // blocking touches.
                    destroy();
                    RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.fail);
                }
            }

            @Override
            public void onAdOpened() {
                //广告打开事件处理。
            }

            @Override
            public void onAdClicked() {
                //广告点击事件处理。
                destroy();
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.click);
                AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.onclick, AdType.unknown, null, nativeid);
            }

            @Override
            public void onAdClosed() {
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.close);
            }
        });

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder().
                setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration).setRequestMultiImages(true).build();
        NativeAdLoader adLoader = builder.setNativeAdOptions(nativeAdConfiguration).build();
        //广告参数
        AdParam adParam = new AdParam.Builder().build();
        //加载广告
        adLoader.loadAd(adParam);
        RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.request, AdType.unknown, null, this.nativeid);
    }

    private void initview(NativeAd ad) {
        if (ad == null) {
            return;
        }
        // The close control built by the factory records a close and removes the whole overlay.
        final View nativeWidget = createNativeView(ad, overlay, new NativeViewFactory.onCloselickListener() {
            @Override
            public void onClose() {
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.close);
                destroy();
            }
        });
        // For creative types not listed in createNativeView, nothing is added or recorded as
        // shown, and the empty overlay is removed so it no longer blocks touches.
        if (nativeWidget == null) {
            destroy();
            return;
        }
        //        为原生广告标识注册dislike监听器
        ad.setDislikeAdListener(new DislikeAdListener() {
            @Override
            public void onAdDisliked() {
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.close);
                //                原生广告dislike回调
                overlay.removeView(nativeWidget);
            }
        });
        // Clearing first means showing an old ad again does not stack a second view in the same
        // overlay.
        overlay.removeAllViews();
        if (UiHelper.isLandscape(activity)) {
            // In landscape the ad is 360dp wide with wrapped height; in portrait it is added
            // without explicit layout parameters.
            overlay.addView(nativeWidget, new FrameLayout.LayoutParams(Utils.dip2px(activity, 360), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            overlay.addView(nativeWidget);
        }
        // Show is recorded only after the view is actually added to the overlay.
        RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.show);
        AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.show, AdType.unknown, null, this.nativeid);
    }

    private View createNativeView(NativeAd nativeAd, ViewGroup parent, NativeViewFactory.onCloselickListener listener) {
        //创意样式
        int creativeType = nativeAd.getCreativeType();
        Log.i("======", "Native ad creativeType is " + creativeType);
        // Paired codes map to the same layout: 106 and 103 both build the app-download layout,
        // while an unlisted code such as 4 yields null.
        switch (creativeType) {
            //中图
            case 3:
            case 6:
                return NativeViewFactory.createMediumAdView(activity, nativeAd, parent, listener);
            //应用下载按钮
            case 103:
            case 106:
                return NativeViewFactory.createAppDownloadButtonAdView(activity, nativeAd, parent, listener);
            //大图
            case 2:
            case 102:
                return NativeViewFactory.createImageOnlyAdView(activity, nativeAd, parent, listener);
            //三小图
            case 8:
            case 108:
                return NativeViewFactory.createThreeImagesAdView(activity, nativeAd, parent, listener);
            //小图
            case 7:
            case 107:
                return NativeViewFactory.createSmallImageAdView(activity, nativeAd, parent, listener);
            default:
                return null;
        }
    }

    /**
     * Clears the overlay's children before detaching it; the held NativeAd is not destroyed.
     */
    public void destroy() {
        if (overlay != null) {
            overlay.removeAllViews();
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            overlay = null;
        }
    }
}
