/*
 * A lazily created singleton holding the activity from init, the latest RewardAd and the latest
 * listener. init must come first. Each loadVideoAD replaces the ad and the listener and calls
 * onReady once loaded. show plays that ad and reports its outcome to the listener that was current
 * when show began.
 */
package com.callevex.video.common;

import android.app.Activity;

import com.callevex.sdk.Configure;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.ly.common.utils.LogUtils;

/** The Huawei reward video: the last load's listener hears of its show. */
public class VideoADManager {
    private static VideoADManager videoADManager;
    private Activity activity;
    private RewardAd rewardAd;
    private VideoADListener listener;

    /**
     * Synchronized so that first calls on two threads still share one instance.
     */
    public static synchronized VideoADManager getInstance() {
        if (videoADManager == null) {
            videoADManager = new VideoADManager();
        }
        return videoADManager;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void loadVideoAD(final VideoADListener listener) {
        this.listener = listener;
        rewardAd = new RewardAd(activity, Configure.getIdModel("huawei").getVideoid());
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                listener.onReady();
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Only logged: the listener hears nothing until show, which then finds no loaded
                // ad and calls onNoReward.
                LogUtils.log("reward video failed " + errorCode);
            }
        });
    }

    /** Shows the loaded video: rewarded, onReward; closed unrewarded or none loaded, onNoReward. */
    public void show() {
        if (rewardAd == null || !rewardAd.isLoaded()) {
            if (listener != null) {
                listener.onNoReward();
            }
            return;
        }
        // Captured so that a loadVideoAD during playback, which swaps listener, cannot redirect
        // this show's outcome.
        final VideoADListener shown = listener;
        rewardAd.show(activity, new RewardAdStatusListener() {
            // Kept per show, so a viewing that earned its reward does not also get onNoReward when
            // closed.
            private boolean rewarded;

            @Override
            public void onRewarded(Reward reward) {
                rewarded = true;
                shown.onReward();
            }

            @Override
            public void onRewardAdClosed() {
                if (!rewarded) {
                    shown.onNoReward();
                }
            }
        });
    }
}
