package com.callevex.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.sdk.Configure;

/** The ad calls the game makes, handed to the ISdk named in the settings. */
public class SdkManager {
    /** Set by showSpot; CustomNative hides its next placement with a non-zero adtype, then clears it. */
    public static boolean isshowspot = false;
    private static ISdk sdk;
    private static RelativeLayout bannerGroup;

    public static void init(Activity activity) {
        String name = Configure.getSdk();
        if ("huaweinat".equals(name)) {
            sdk = HuaweiNatSdk.getInstance();
        } else if ("huaweicross".equals(name)) {
            sdk = HuaweiCrossSdk.getInstance();
        } else {
            sdk = HuaweiSdk.getInstance();
        }
        sdk.init(activity);
        bannerGroup = new RelativeLayout(activity);
        activity.addContentView(bannerGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void showBanner() {
        sdk.showBanner(bannerGroup);
    }

    public static void closeBanner() {
        sdk.closeBanner(bannerGroup);
    }

    public static void showSpot() {
        isshowspot = true;
        sdk.showSpot(bannerGroup);
    }

    public static void showSplash() {
        sdk.showSplash(bannerGroup);
    }
}
