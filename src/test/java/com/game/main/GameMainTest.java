/*
 * Exercises the game activity under the huawei sdk setting. It covers splash routing into the game
 * or back to it, the float and audit views with the start reports, and the pay listener fed by
 * reward video or by the second pay path. It also covers the fold-screen prompt on configuration
 * change, which restarts through the splash, and the back-key exit dialog.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.callevex.manager.huawei.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class GameMainTest extends GameTestBase {
    /**
     * Holds each pay callback as "actionCode success"; JUnit makes a new test instance per test,
     * so the list starts empty each time.
     */
    private final List<String> paid = new ArrayList<>();

    private GameMain payingGame() throws Exception {
        GameMain game = game("huawei");
        game.setPayListener((actionCode, success) -> paid.add(actionCode + " " + success));
        return game;
    }

    @Test
    public void launcherSplashOpensTheGame() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.game.main");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper 3 s so the splash ends its wait and starts the next screen.
        idleSplash();
        assertEquals(GameMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFromTheGameReturnsToIt() {
        // With the extra type set to 1, the splash is expected to start no activity and only
        // finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idleSplash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenShowsFloatAndAuditAndReportsInit() throws Exception {
        GameMain game = game("huawei");
        assertNotNull(text(game, "更多游戏"));
        text(game, "适度游戏益脑").performClick();
        assertNull(text(game, "适度游戏益脑"));
        awaitReport("report=event", "type=activity", "name=gamemain");
        // Only the key is matched, so any sha1 value, even an empty one, passes.
        awaitReport("report=sign", "sha1=");
    }

    @Test
    public void rewardVideoPaysTheGame() throws Exception {
        GameMain game = payingGame();
        // Real time passes first, then the queued main-looper work runs, so a reward video can be
        // ready by pay(7); paying at once, as in the next test, answers false.
        Thread.sleep(2300);
        idle();
        game.pay(7);
        idle();
        assertEquals(List.of("7 true"), paid);
    }

    @Test
    public void noVideoReadyPaysNothingAndRepeatsAreIgnored() throws Exception {
        GameMain game = payingGame();
        game.pay(3);
        // The second call comes before anything is answered and is expected to be dropped, leaving
        // the single entry "3 false".
        game.pay(4);
        idle();
        assertEquals(List.of("3 false"), paid);
    }

    @Test
    public void huaweiPaymentAnswersUnpaid() throws Exception {
        GameMain game = payingGame();
        game.getPay2().pay(5);
        idle();
        assertEquals(List.of("5 false"), paid);
    }

    private static void changeConfiguration(GameMain game) {
        // Passes a copy of the current configuration, so only the callback runs; its checks read
        // the ShadowBuild values and system features set beforehand.
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
    }

    @Test
    public void foldableRestartsThroughSplash() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setDevice("HWTET");
        GameMain game = game("huawei");
        changeConfiguration(game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the prompt is expected to relaunch through SplashActivity and finish the game.
        assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void onlyHuaweiFoldablesArePrompted() throws Exception {
        GameMain game = game("huawei");
        // getShownDialogs counts every dialog shown in the test, so the totals step 0, 0, 1, 2. An
        // HWTET device from another maker prompts nothing, and neither does a huawei maker with a
        // generic device and model. Model TAH-AN00 prompts, and so does the posture sensor feature
        // with a generic model.
        ShadowBuild.setDevice("HWTET");
        ShadowBuild.setManufacturer("Other");
        changeConfiguration(game);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ShadowBuild.setManufacturer("huawei");
        ShadowBuild.setDevice("generic");
        changeConfiguration(game);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ShadowBuild.setModel("TAH-AN00");
        changeConfiguration(game);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowBuild.setModel("generic");
        shadowOf(game.getPackageManager()).setSystemFeature("com.huawei.hardware.sensor.posture", true);
        changeConfiguration(game);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backKeyAsksThenLeaves() throws Exception {
        GameMain game = game("huawei");
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }
}
