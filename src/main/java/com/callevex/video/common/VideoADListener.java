/*
 * VideoADManager's callbacks: onReady after a load, then onReward or onNoReward after show.
 */
package com.callevex.video.common;

public interface VideoADListener {
    void onReward();

    void onReady();

    void onNoReward();
}
