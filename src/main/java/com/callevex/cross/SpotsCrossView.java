/*
 * Shows a full-screen cross-promotion overlay listing play items, but only when HttpjsonUtils
 * reports non-empty play data. showSpotsCross removes any previous overlay, inflates
 * view_spotscross by name, sizes the list for the current orientation, binds a CrossDialogAdapter
 * in spot mode and starts a delayed scroll. Tapping the dismiss image or any item calls
 * closeSpotsCross. One instance per Activity is held in a static field, and unlike the banner view
 * its adapter survives a close and is reused on the next show.
 */
package com.callevex.cross;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.util.Utils;
import com.xy.httpreq.HttpjsonUtils;

//插屏弹窗列表样式
public class SpotsCrossView {
    private Activity activity;
    private View crossView;
    Handler handler = new Handler();
    public static SpotsCrossView spotsCrossView;
    private CustemRecyclerView custemRecyclerView;
    private CrossDialogAdapter adapter;

    public SpotsCrossView(Activity act) {
        this.activity = act;
    }

    public static SpotsCrossView getInstance(Activity act) {
        if (spotsCrossView == null || spotsCrossView.activity != act) {
            spotsCrossView = new SpotsCrossView(act);
        }
        return spotsCrossView;
    }

    public static int dip2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    //插屏弹窗列表样式
    public void showSpotsCross() {
        closeSpotsCross();
        // Returns after the close above, so missing or empty play data leaves no overlay on
        // screen.
        if (HttpjsonUtils.getInstance().getDataPlay() == null || HttpjsonUtils.getInstance().getDataPlay().length() < 1)
            return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        crossView = activity.getLayoutInflater().inflate(Utils.getLayoutId(activity, "view_spotscross"), null);
        activity.addContentView(crossView, params);
        LinearLayout lay = crossView.findViewById(Utils.getfindId(activity, "view_spotscross_lay"));
        custemRecyclerView = crossView.findViewById(Utils.getfindId(activity, "view_spotscross_ry"));
        // The cast requires the list's parent in view_spotscross to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) custemRecyclerView.getLayoutParams();
        // Landscape drops the top margin and fixes the list at 310 dp; portrait keeps the layout's
        // own height and adds a 50 dp top margin.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.height = dip2px(activity, 310f);
        } else {
            layoutParams.setMargins(0, dip2px(activity, 50f), 0, 0);
        }
        ImageView dismssImg = crossView.findViewById(Utils.getfindId(activity, "view_spotscross_dismss"));
        custemRecyclerView.setLayoutManager(new AutoScrollLayoutManager(this.activity, 3));
        if (adapter == null)
            adapter = new CrossDialogAdapter(activity, "spot");
        custemRecyclerView.setAdapter(adapter);
        dismssImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSpotsCross();
            }
        });
        // The empty listener still makes the panel clickable, so taps inside it are consumed
        // rather than passing to views underneath.
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delayed scroll as the banner strip: 200 ms lets the new overlay be laid out
                // before scrolling toward the farthest index.
                custemRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE);
            }
        }, 200);//延迟200毫秒
        if (adapter != null) {
            adapter.setOnItemclick(new CrossDialogAdapter.OnItemclick() {
                @Override
                public void Click() {
                    closeSpotsCross();
                }
            });
        }
    }

    /**
     * Calling it when no overlay is attached does nothing.
     */
    public void closeSpotsCross() {
        if (crossView != null) {
            ((ViewGroup) crossView.getParent()).removeView(crossView);
            crossView = null;
        }
    }
}
