// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

/** An image, never a video. */
public class MediaContent {
    public Drawable getImage() {
        return new Image(0xFF3F7FBF).getDrawable();
    }
}
