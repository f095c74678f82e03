package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.cross.BannerCrossView;
import com.callevex.manager.huawei.BannerLoader;
import com.callevex.manager.huawei.NativeLoader;
import com.callevex.manager.huawei.SplashActivity;
import com.callevex.sdk.Configure;

/**
 * Serves Huawei ads without cross-promotion: banners go through BannerLoader after any cross
 * banner is removed, splash opens SplashActivity, and spots load a native ad through NativeLoader.
 * init must run first, since each call uses the Activity it stores.
 */
public class HuaweiNatSdk implements ISdk {
    private static HuaweiNatSdk huaweiNatSdk;
    private static final long TIME = 500;
    /**
     * Shared by all calls to isFastClick and separate from the throttle in HuaweiCrossSdk.
     */
    private static long lastClickTime;

    public static HuaweiNatSdk getInstance() {
        if (huaweiNatSdk == null)
            huaweiNatSdk = new HuaweiNatSdk();
        return huaweiNatSdk;
    }


    private Activity activity;

    @Override
    public void init(Activity act) {
        this.activity = act;
    }

    @Override
    public void showBanner(ViewGroup group) {
        // A banner request within 500 ms of the last accepted one is dropped; isFastClick records
        // the time only for accepted requests.
        if (isFastClick()) return;
        BannerCrossView.getInstance(activity).closeBannerCross();
        BannerLoader.getInstance(activity).load(group, Configure.getIdModel("huawei").getBid());
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void closeBanner(ViewGroup group) {
        BannerLoader.getInstance(activity).closeBanner(group);
    }

    @Override
    public void showSplash(ViewGroup group) {
        //加载开屏widget
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup group) {
        // Spot requests use the native ad id, not the interstitial id, and are not throttled.
        NativeLoader.getInstance(activity).load(Configure.getIdModel("huawei").getNativeid());
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }
}
