// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** A plain coloured picture. */
public class Image {
    private final int color;

    Image(int color) {
        this.color = color;
    }

    public Drawable getDrawable() {
        return new ColorDrawable(color);
    }
}
