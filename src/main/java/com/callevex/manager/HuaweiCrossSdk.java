/*
 * Routes banner, interstitial and splash requests either to the in-app cross-promotion views or to
 * Huawei ad loaders. init stores the Activity and reads the mainSwitch flag once; each show or
 * close then checks that flag and whether HttpjsonUtils currently holds play data, using the
 * cross-promotion views only when both hold. Otherwise the banner path clears any cross banner and
 * loads a Huawei banner through BannerLoader, and the spot path loads an interstitial through a
 * lazily created InterLoader. init must run before any other call, since every path uses the
 * stored Activity.
 */
package com.callevex.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.callevex.cross.BannerCrossView;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.huawei.BannerLoader;
import com.callevex.manager.huawei.InterLoader;
import com.callevex.manager.huawei.SplashActivity;
import com.callevex.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;

//华为交叉推广sdk
public class HuaweiCrossSdk implements ISdk {
    private static HuaweiCrossSdk huaweiCrossSdk;
    /**
     * Cached at init, so a change to mainSwitch reaches this class only on the next init.
     */
    private boolean isSwitch;
    private static long lastClickTime;

    public static HuaweiCrossSdk getInstance() {
        if (huaweiCrossSdk == null)
            huaweiCrossSdk = new HuaweiCrossSdk();
        return huaweiCrossSdk;
    }


    private Activity activity;
    private InterLoader interLoader;

    @Override
    public void init(Activity act) {
        this.activity = act;
        // Discarding the loader makes the next ad-path showSpot build one for the new Activity.
        interLoader = null;
        isSwitch=HttpjsonUtils.getInstance().getCrossSwitch("mainSwitch");
    }
    @Override
    public void showBanner(ViewGroup group) {
        if (isSwitch) {
            if (HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getDataPlay().length()>0){
                BannerCrossView.getInstance(activity).showBannerCross();
            }else {
                // Only the ad path is throttled; a repeat call within 500 ms returns without
                // touching the banner.
                if (isFastClick()) return;
                BannerCrossView.getInstance(activity).closeBannerCross();
                BannerLoader.getInstance(activity).load(group, Configure.getIdModel("huawei").getBid());
            }
        }else {
            if (isFastClick()) return;
            BannerCrossView.getInstance(activity).closeBannerCross();
            BannerLoader.getInstance(activity).load(group, Configure.getIdModel("huawei").getBid());
        }
    }

    /** Its own 500 ms throttle: BannerLoader.load applies Utils.isFastClick itself. */
    private static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) return true;
        lastClickTime = time;
        return false;
    }

    @Override
    public void closeBanner(ViewGroup group) {
        // Repeats the test in showBanner. The banner ad is closed in both branches, as play data
        // may have arrived after it was shown.
        if (isSwitch) {
            if (HttpjsonUtils.getInstance().getDataPlay() != null &&  HttpjsonUtils.getInstance().getDataPlay().length()>0){
                BannerCrossView.getInstance(activity).closeBannerCross();
                BannerLoader.getInstance(activity).closeBanner(group);
            }else {
                BannerLoader.getInstance(activity).closeBanner(group);
            }
        }else {
            BannerLoader.getInstance(activity).closeBanner(group);
        }
    }

    @Override
    public void showSplash(ViewGroup group) {
        //加载开屏widget
        Intent intent = new Intent(activity, SplashActivity.class);
        // Opens SplashActivity with the extra type set to 1; group is not used.
        intent.putExtra("type",1);
        activity.startActivity(intent);
    }

    @Override
    public void showSpot(ViewGroup group) {
        // Play data is checked on every call, so one session can switch between the overlay and
        // Huawei interstitials as the data changes.
        if (isSwitch) {
            if (HttpjsonUtils.getInstance().getDataPlay() != null &&  HttpjsonUtils.getInstance().getDataPlay().length()>0){
                SpotsCrossView.getInstance(activity).showSpotsCross();
            }else {
                // Created on first use after each init, bound to the activity given at init.
                if (interLoader==null){
                    interLoader=new InterLoader(activity);
                }
                interLoader.load(Configure.getIdModel("huawei").getSpoid());
            }
        }else {
            if (interLoader==null){
                interLoader=new InterLoader(activity);
            }
            interLoader.load(Configure.getIdModel("huawei").getSpoid());
        }
    }

    @Override
    public void loadSpot() {

    }

    @Override
    public void onDestory() {

    }
}
