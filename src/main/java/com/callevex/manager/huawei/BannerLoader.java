/*
 * Shows a Huawei ads SDK banner inside a container the caller supplies, and reports each step of
 * its lifecycle through RecordAd and AdReqUtils. load first calls closeBanner, so the loader holds
 * at most one BannerView in its field. It then builds, configures and loads a new banner and
 * attaches it to the container at once, before any ad has arrived. When a load fails and the
 * remote "bannerPlay" switch is on, the container is cleared and a cross-promotion banner is shown
 * instead; closeBanner closes that one as well.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.ly.common.utils.LogUtils;
import com.callevex.cross.BannerCrossView;
import com.callevex.manager.RecordAd;
import com.callevex.protocol.UiHelper;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.Utils;

/**
 * Huawei
 *
 */
public class BannerLoader {

    private Activity activity;
    private BannerView bannerView;
    private static BannerLoader bannerLoader;

    public BannerLoader(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * The instance is bound to the Activity passed; a different Activity gets a new instance.
     */
    public static synchronized BannerLoader getInstance(Activity activity) {
        if (bannerLoader == null || bannerLoader.activity != activity) {
            bannerLoader = new BannerLoader(activity);
        }
        return bannerLoader;
    }

    /**
     * Reset to false at the start of every load and set true by the first onAdLoaded. Later
     * onAdLoaded calls on the same view, such as those from the 30-second auto refresh, see true
     * and are counted as new requests, because the first request is recorded only once, right
     * after loadAd.
     */
    boolean isload = false;

    public void load(final ViewGroup adContentLayout, final String bannerid) {
        isload = false;
        // A null or empty ad unit id returns before closeBanner runs, so the current banner stays
        // in place.
        if (bannerid == null || "".equals(bannerid)) {
            return;
        }
        // When Utils.isFastClick() reports true, the call is dropped the same way, before any
        // teardown or request.
        if (Utils.isFastClick()) {
            return;
        }
        // Destroys the previous BannerView and empties the whole container, including views the
        // caller put there, so the new banner becomes its only child.
        closeBanner(adContentLayout);
        LogUtils.log("huawei-banner");
        //开启用户信息授权，允许广告内容个性化。
        HiAd.getInstance(activity).enableUserInfo(true);
        bannerView = new BannerView(activity);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.ready);
                if (isload) {
                    AdReqUtils.getInstance().setRecord(AdType.banner, AdType.request, AdType.unknown, null, bannerid);
                    RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.req);
                }
                isload = true;
            }

            @Override
            public void onAdFailed(int errorCode) {
                //加载广告失败的处理。
                Log.e("=====系统banner错误", "onAdFailed" + errorCode);
                // With the switch on, the container is emptied and the BannerView destroyed before
                // the cross banner shows; the fail record below is written in both cases.
                if (HttpjsonUtils.getInstance().getCrossSwitch("bannerPlay")) {
                    closeBanner(adContentLayout);
                    BannerCrossView.getInstance(activity).showBannerCross();
                }
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.fail);
            }

            @Override
            public void onAdClicked() {
                //广告点击事件处理。
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.onclick, AdType.unknown, null, bannerid);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.click);
            }

            @Override
            public void onAdOpened() {
                //广告打开事件处理。
            }

            @Override
            public void onAdLeave() {
                //广告离开事件处理。
            }

            @Override
            public void onAdClosed() {
                //广告关闭事件处理。
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.close);
            }

            @Override
            public void onAdImpression() {
                //广告曝光事件处理。
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.show, AdType.unknown, null, bannerid);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.show);
            }
        });
        //广告单元id
        bannerView.setAdId(bannerid);
        //广告尺寸
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        //自动刷新时间设置为30s
        bannerView.setBannerRefresh(30);
        //获取广告请求参数
        AdParam adParam = new AdParam.Builder().build();
        //加载广告
        bannerView.loadAd(adParam);
        // These request records are written as soon as loadAd returns, without waiting for any
        // callback.
        AdReqUtils.getInstance().setRecord(AdType.banner, AdType.request, AdType.unknown, null, bannerid);
        RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.req);
        // In landscape the banner gets a fixed 360dp width and is pinned bottom-centre, which
        // needs a RelativeLayout container; in portrait it spans the full width.
        if (UiHelper.isLandscape(activity)) {
            try {
                adContentLayout.addView(bannerView, new ViewGroup.LayoutParams(Utils.dip2px(activity, 360), ViewGroup.LayoutParams.WRAP_CONTENT));
                ((RelativeLayout) adContentLayout).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            } catch (Exception e) {
                // The first addView has already succeeded when the RelativeLayout cast throws, so
                // the view is removed before it is re-added at full width; adding it twice would
                // fail.
                adContentLayout.removeView(bannerView);
                adContentLayout.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }
        } else {
            adContentLayout.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Accepts a null container, in which case only the banner and the cross banner are torn down;
     * it also works when no banner has been loaded yet.
     */
    public void closeBanner(ViewGroup adContentLayout) {
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView.destroy();
        }
        // A cross banner shown after a failed load is closed with the banner ad.
        BannerCrossView.getInstance(activity).closeBannerCross();
        bannerView = null;
        if (adContentLayout != null) {
            adContentLayout.removeAllViews();
        }
    }

}
