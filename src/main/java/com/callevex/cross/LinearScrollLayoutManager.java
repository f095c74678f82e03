/*
 * A vertical LinearLayoutManager whose smooth scrolls, like AutoScrollLayoutManager's, go through
 * slowScroll, which hands the given manager a LinearSmoothScroller slowed by a custom speed.
 */
package com.callevex.cross;

import android.app.Activity;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout whose smooth scroll is slow, for the endless marquee. */
public class LinearScrollLayoutManager extends LinearLayoutManager {
    public LinearScrollLayoutManager(Activity activity) {
        super(activity);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        slowScroll(this, recyclerView, position);
    }

    /** Scrolls about 20 ms a pixel at mdpi. */
    static void slowScroll(RecyclerView.LayoutManager manager, RecyclerView recyclerView, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel: at 480 dpi it gives 3200 / 480 ≈ 6.7 ms,
                // three times faster per physical pixel, so the pace in dp stays the same on every
                // density.
                return 3200f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }
}
