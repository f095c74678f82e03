/*
 * Overlays a 56 dp square button on the activity's left edge, vertically centered. A tap shows the
 * cross list of the SpotsCrossView instance for that activity, and nothing else is kept.
 */
package com.xy.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.cross.SpotsCrossView;
import com.xy.utils.Utils;

public class FloatUtils {
    /** Adds a small floating "more games" button that opens the cross list. */
    public static void addFloat(final Activity activity) {
        TextView button = new TextView(activity);
        button.setText("更多游戏");
        button.setTextColor(0xFF000000);
        button.setGravity(Gravity.CENTER);
        // Looked up by name. With no float_more drawable the id is 0, which leaves the button
        // without a background.
        button.setBackgroundResource(activity.getResources().getIdentifier("float_more", "drawable", activity.getPackageName()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpotsCrossView.getInstance(activity).showSpotsCross();
            }
        });
        int size = Utils.dip2px(activity, 56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
        activity.addContentView(button, params);
    }
}
