/*
 * Static helpers: a click debounce shared by all callers, and a dp-to-pixel conversion handed to
 * BannerCrossView.
 */
package com.xy.utils;

import android.content.Context;

import com.callevex.cross.BannerCrossView;

public class Utils {
    private static final long TIME = 500;
    private static long lastClickTime;

    /** True within 500 ms of the last accepted call, as HuaweiSdk.isFastClick. */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < TIME) {
            return true;
        }
        // Only accepted calls move the stamp, so calls at 0, 400 and 800 ms return false, true,
        // false.
        lastClickTime = time;
        return false;
    }

    public static int dip2px(Context context, float dp) {
        return BannerCrossView.dip2px(context, dp);
    }
}
