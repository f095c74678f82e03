/*
 * Loads a native ad through the HMS Ads native loader and lays its inflated view over the
 * activity's content, at a position and size taken from a JSON layout description. setInterstShow
 * stores the activity and JSON, refills and shuffles the id list, then calls load. load removes
 * the previous view, picks the next id in rotation and requests an ad; a delivered ad goes through
 * initView, which fills the "native_custom" layout, and addview, which attaches it. The last
 * loaded NativeAd is kept and shown again when a later request fails. One shared instance holds
 * all this state, so each call replaces the previous activity, JSON and view.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class CustomNative {
    private Activity activity;
    private View mView;
    /**
     * Ad unit ids, refilled and reshuffled on every setInterstShow call.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Rotation counter that is never reset, so rotation continues across calls: with 3 ids and num
     * at 4, the next id is index 1.
     */
    private int num;
    private String nativeid = "";
    /**
     * Last delivered ad; it is destroyed only when a newer ad replaces it, not by destroy(), so
     * failed requests can still show it.
     */
    private NativeAd oldnativeAd = null;
    private ImageView close;
    /**
     * JSON carrying winSize, nowSize, nowPos and adtype, all read by addview.
     */
    private String jsonstr;

    private static CustomNative customNative;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized CustomNative getInstance() {
        if (customNative == null) {
            customNative = new CustomNative();
        }
        return customNative;
    }

    public void setInterstShow(Activity activity, String jsonstr) {
        this.activity = activity;
        this.jsonstr = jsonstr;
        // The list is replaced rather than appended to, so repeated calls never duplicate ids.
        mlist.clear();
        mlist.addAll(Configure.getIdModel("huawei").getNativeidList());
        Collections.shuffle(mlist);
        load();
    }

    private void load() {
        // Removes the currently attached view before the new request, so a view is shown again
        // only through a load callback.
        destroy();
        if (mlist.size() > 0) {
            nativeid = mlist.get(num % mlist.size());
            num++;
        } else {
            nativeid = Configure.getIdModel("huawei").getNativeid();
        }
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, nativeid);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.ready);
                // A null delivery falls back to re-showing the previous ad, if one exists.
                if (nativeAd != null) {
                    // The previous ad is released before the new one takes its place, so only one
                    // NativeAd is held at a time.
                    if (oldnativeAd != null) {
                        oldnativeAd.destroy();
                        oldnativeAd = null;
                    }
                    oldnativeAd = nativeAd;
                    initView(nativeAd);
                } else {
                    if (oldnativeAd != null) {
                        initView(oldnativeAd);
                    }
                }
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("=====原生自定义错误", "onAdFailed" + errorCode);
                // When an earlier ad exists, the failure is not recorded as fail; the old ad is
                // shown again and recorded as a show instead.
                if (oldnativeAd != null) {
                    initView(oldnativeAd);
                } else {
                    RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.fail);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                // A click removes the ad view at once; oldnativeAd is kept for reuse.
                destroy();
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.click);
                AdReqUtils.getInstance().setRecord(AdType.native_custom, AdType.onclick, AdType.unknown, null, nativeid);
            }

            @Override
            public void onAdClosed() {
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.close);
            }
        });
        // Video starts muted; choices position 2 and multi-image requests apply to every load.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder().
                setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration).setRequestMultiImages(true).build();
        NativeAdLoader adLoader = builder.setNativeAdOptions(nativeAdConfiguration).build();
        AdParam adParam = new AdParam.Builder().build();
        adLoader.loadAd(adParam);
        // The request is recorded right after loadAd is called, before any callback has run.
        RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.req);
        AdReqUtils.getInstance().setRecord(AdType.native_custom, AdType.request, AdType.unknown, null, nativeid);
    }

    private void initView(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // Inflated with no parent; the layout and view ids are looked up by name through Utils.
        mView = activity.getLayoutInflater().inflate(Utils.getLayoutId(activity, "native_custom"), null);
        NativeView nativeView = mView.findViewById(Utils.getfindId(activity, "native_custom_lay"));
        nativeView.setMediaView(mView.findViewById(Utils.getfindId(activity, "native_custom_media")));
        nativeView.setTitleView(mView.findViewById(Utils.getfindId(activity, "native_custom_title")));
        nativeView.setAdSourceView(mView.findViewById(Utils.getfindId(activity, "native_custom_details")));
        nativeView.setCallToActionView(mView.findViewById(Utils.getfindId(activity, "native_custom_comeon")));
        close = mView.findViewById(Utils.getfindId(activity, "native_custom_close"));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the slot's space in the layout when the ad has no
        // source text.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((TextView) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        VideoOperator videoOperator = nativeAd.getVideoOperator();
        // The video lifecycle callbacks are empty, so registering them has no effect on display.
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoEnd() {
                }
            });
        }
        // Closing detaches the view and records a close; the NativeAd itself is not destroyed
        // here.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.close);
                destroy();
            }
        });
        nativeView.setNativeAd(nativeAd);
        // If addview fails, for example on malformed JSON, nothing is attached and no show is
        // recorded, though mView still refers to the detached view.
        if (!addview(mView)) {
            return;
        }
        RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.show);

        AdReqUtils.getInstance().setRecord(AdType.native_custom, AdType.show, AdType.unknown, null, nativeid);
    }

    private boolean addview(View nativeMainLayout) {
        // Decor view size in pixels; both are 0 if the window has not been laid out yet.
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        int screenHeight = activity.getWindow().getDecorView().getHeight();

        try {
            // Any missing key or parse error is caught below and turns into a false result.
            JSONObject rootObject = new JSONObject(jsonstr);
            JSONObject windSizeObj = rootObject.getJSONObject("winSize");
            int windWidth = windSizeObj.getInt("width");
            int windHeight = windSizeObj.getInt("height");

            JSONObject nowSizeObj = rootObject.getJSONObject("nowSize");
            int nowWidth = nowSizeObj.getInt("width");
            int nowHeight = nowSizeObj.getInt("height");
            JSONObject nowPosObj = rootObject.getJSONObject("nowPos");
            int nowPosX = nowPosObj.getInt("x");
            // Converts x from a centre origin to a left origin: with winSize width 720 and x -100,
            // nowPosX becomes 260.
            nowPosX += windWidth / 2;
            int nowPosY = nowPosObj.getInt("y");
            // Converts y from a centre origin that grows upward to a top origin that grows
            // downward: with winSize height 1280 and y 200, nowPosY becomes 440.
            nowPosY = windHeight / 2 - nowPosY;

            // Scale uses the height ratio alone: a screen 2560 high over a winSize height of 1280
            // gives 2.0, so the example position becomes 520 by 880.
            float scaleVal = (float) screenHeight / windHeight;

            int newWidth = (int) (scaleVal * nowWidth);
            int newX = (int) (scaleVal * nowPosX);
            int newHeight = (int) (scaleVal * nowHeight);
            int newY = (int) (scaleVal * nowPosY);
            // Width is capped at the screen width and height at half the screen height.
            newWidth = newWidth <= screenWidth ? newWidth : screenWidth;
            newHeight = newHeight <= screenHeight / 2 ? newHeight : (screenHeight / 2);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth, newHeight);
            // Negative margins are clamped to 0, so the view never starts off the left or top
            // edge.
            layoutParams.leftMargin = newX >= 0 ? newX : 0;
            layoutParams.topMargin = newY >= 0 ? newY : 0;

            int adType = rootObject.getInt("adtype");
            // The view is attached hidden only when adtype is non-zero and SdkManager.isshowspot
            // is set; otherwise it is visible.
            nativeMainLayout.setVisibility((adType != 0) && SdkManager.isshowspot ? View.GONE : View.VISIBLE);

            activity.addContentView(nativeMainLayout, layoutParams);
            // The flag is cleared after every successful attach, so it affects only one placement.
            SdkManager.isshowspot = false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only detaches and forgets the view; the held NativeAd stays alive for later reuse.
     */
    public void destroy() {
        if (mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mView = null;
        }
    }

    /**
     * Does nothing when no view is held; a later load replaces the view and resets its visibility.
     */
    public void setGONE() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public void setVISIBLE() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }
}
