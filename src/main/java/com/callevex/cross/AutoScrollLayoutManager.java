/*
 * A GridLayoutManager with the given span count that sends every smooth scroll to
 * LinearScrollLayoutManager.slowScroll, so smoothScrollToPosition crawls toward its target instead
 * of jumping there.
 */
package com.callevex.cross;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid whose smooth scroll is slow, for the endless list. */
public class AutoScrollLayoutManager extends GridLayoutManager {
    public AutoScrollLayoutManager(Activity activity, int spanCount) {
        super(activity, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearScrollLayoutManager.slowScroll(this, recyclerView, position);
    }
}
