/*
 * Sends each ad request to the Huawei loaders without any cross-promotion branch: banners to
 * BannerLoader, spots to a cached InterLoader using the "huawei" model's getHuaweispoid id, and
 * splash to SplashActivity. init must run before the other calls, because it sets the activity
 * that every loader is built from. It also drops the cached InterLoader, so the next spot is built
 * with the new activity.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.cross.BannerCrossView;
import com.callevex.manager.huawei.BannerLoader;
import com.callevex.manager.huawei.InterLoader;
import com.callevex.manager.huawei.SplashActivity;
import com.callevex.sdk.Configure;

public class HuaweiSdk implements ISdk {
    private static HuaweiSdk huaweiSdk;
    public final static String TAG = "huawei";
    public final static boolean DEBUG = false;
    private static final long TIME = 500;
    /**
     * Static and separate from the marks in the other SDK classes, so each class throttles its own
     * banners.
     */
    private static long lastClickTime;

    public static HuaweiSdk getInstance() {
        if (huaweiSdk == null)
            huaweiSdk = new HuaweiSdk();
        return huaweiSdk;
    }


    private Activity activity;
    private InterLoader interLoader;

    @Override
    public void init(Activity act) {
        this.activity = act;
        interLoader = null;
    }
    @Override
    public void showBanner(ViewGroup group) {
        // A banner request within 500 ms of the last accepted one returns without doing anything;
        // for example, after a call accepted at 2000 ms, a call at 2400 ms is dropped.
        if (isFastClick()) return;
        // Removes a cross strip left from an earlier show before the ad banner is loaded into
        // group.
        BannerCrossView.getInstance(activity).closeBannerCross();
        BannerLoader.getInstance(activity).load(group,Configure.getIdModel("huawei").getBid());
    }
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < TIME) {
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
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup group) {
        // Built on first use after each init and reused after that, bound to the activity from init.
        if (interLoader==null){
            interLoader=new InterLoader(activity);
        }
        interLoader.load(Configure.getIdModel("huawei").getHuaweispoid());
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }
}
