/*
 * Reports landscape only when the current configuration says so. Every other orientation value,
 * undefined included, gives false.
 */
package com.callevex.protocol;

import android.app.Activity;
import android.content.res.Configuration;

public class UiHelper {
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
