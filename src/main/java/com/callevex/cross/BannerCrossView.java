/*
 * Shows a horizontal cross-promotion strip, 80 dp tall, pinned to the bottom of an Activity's
 * content area, but only when HttpjsonUtils reports non-empty play data. showBannerCross always
 * clears any previous strip first, inflates the view_bannercross layout by name, wires a
 * CrossDialogAdapter in banner mode to a horizontal list and starts a delayed scroll.
 * closeBannerCross detaches the view and drops the adapter. One instance is kept per Activity
 * through a static field, so calls for the same screen share the attached view.
 */
package com.callevex.cross;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.util.Utils;
import com.xy.httpreq.HttpjsonUtils;

//横幅的上跑马灯
public class BannerCrossView {
    private Activity activity;
    private View crossView = null;
    /**
     * Built on the looper of the constructing thread, and the delayed scroll posted through it
     * touches views, so construction belongs on the UI thread.
     */
    Handler handler = new Handler();
    public static BannerCrossView bannerCrossView;
    private CrossDialogAdapter adapter;
    private CustemRecyclerView custemRecyclerView;

    public BannerCrossView(Activity act) {
        this.activity = act;
    }

    /**
     * A new instance is made when act is not the Activity of the current one, so a recreated
     * screen does not get views inflated into the old one.
     */
    public static BannerCrossView getInstance(Activity act) {
        if (bannerCrossView == null || bannerCrossView.activity != act) {
            bannerCrossView = new BannerCrossView(act);
        }
        return bannerCrossView;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 30 dp at density
     * 2.625 gives 78.75 + 0.5 = 79.25, stored as 79.
     */
    public static int dip2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    //横幅上跑马灯
    public void showBannerCross() {
        // Closing first keeps at most one strip attached and also discards the old adapter, so the
        // null check below always builds a fresh one.
        closeBannerCross();
        if (HttpjsonUtils.getInstance().getDataPlay() == null || HttpjsonUtils.getInstance().getDataPlay().length() < 1)
            return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(activity, 80f));
        params.gravity = Gravity.BOTTOM;
        crossView = activity.getLayoutInflater().inflate(Utils.getLayoutId(activity, "view_bannercross"), null);
        activity.addContentView(crossView, params);
        RelativeLayout lay = crossView.findViewById(Utils.getfindId(activity, "view_bannercross_lay"));
        custemRecyclerView = crossView.findViewById(Utils.getfindId(activity, "view_bannercross_ry"));
        ImageView dismssImg = crossView.findViewById(Utils.getfindId(activity, "view_bannercross_dismss"));
        LinearLayoutManager linearLayoutManager = new LinearScrollLayoutManager(this.activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        custemRecyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null)
            adapter = new CrossDialogAdapter(activity, "banner");
        custemRecyclerView.setAdapter(adapter);
        dismssImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBannerCross();
            }
        });
        // The empty listener makes the layout clickable, so taps on the strip's background are
        // consumed instead of reaching views underneath.
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls toward the farthest possible index after 200 ms, giving the freshly
                // added view time to be laid out; how far it actually travels depends on the
                // layout manager and the adapter's item count.
                custemRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE);
            }
        }, 200);//延迟200毫秒
        // Item taps leave the strip on screen, unlike the interstitial view, which closes on any
        // item tap.
        adapter.setOnItemclick(new CrossDialogAdapter.OnItemclick() {
            @Override
            public void Click() {

            }
        });
    }

    public void closeBannerCross() {
        if (crossView != null) {
            ((ViewGroup) crossView.getParent()).removeView(crossView);
            crossView = null;
        }
        adapter = null;
    }

}
