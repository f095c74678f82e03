/*
 * Builds the fixed notice as a centered, full-width text view and overlays it on the activity's
 * content. Nothing is kept, so each call adds another notice.
 */
package com.xy.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewUtils {
    /** Adds the health-gaming notice to the top of the game screen; a tap hides it. */
    public static void setAuditview(Activity activity) {
        TextView notice = new TextView(activity);
        notice.setText("抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。\n适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。");
        notice.setGravity(Gravity.CENTER);
        notice.setTextColor(0xFFFFFFFF);
        // Alpha 0xAA is about two thirds opaque, so the game shows through behind the white text.
        notice.setBackgroundColor(0xAA000000);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        activity.addContentView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
