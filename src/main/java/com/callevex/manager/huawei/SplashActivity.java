/*
 * Fills the screen with a Huawei SplashView and loads the splash id from the "huawei" settings in
 * the activity's current orientation. A failed load and a dismissal both call next, which finishes
 * this activity, after opening GameMain when needed, so the splash never stays behind the game.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.callevex.protocol.UiHelper;
import com.callevex.sdk.Configure;
import com.game.main.GameMain;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.ly.common.utils.LogUtils;

/** The splash ad: when it is dismissed or fails, the game opens, unless the "type" extra is 1 (shown from the game). */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView splashView = new SplashView(this);
        setContentView(splashView);
        int orientation = UiHelper.isLandscape(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        splashView.load(Configure.getIdModel("huawei").getSplashid(), orientation, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.log("splash failed " + errorCode);
                next();
            }

            @Override
            public void onAdDismissed() {
                next();
            }
        });
    }

    private void next() {
        // A launch without the extra reads 0 and opens the game. With type 1, finishing simply
        // returns to the activity beneath.
        if (getIntent().getIntExtra("type", 0) != 1) {
            startActivity(new Intent(this, GameMain.class));
        }
        finish();
    }
}
