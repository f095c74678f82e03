// Stand-in for the Huawei Ads Kit (not served here): a request with an ad id fills after a post to the main looper, a blank id fails.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("下载");
    }
}
