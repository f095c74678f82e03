/*
 * Drives the cross-promotion views once the play data has arrived from the local backend. The
 * banner and spot lists show promoted games, and a row click opens the game's market page, closes
 * the spot view and records the click. Missing play data, the dismiss buttons and the float button
 * each change which cross layouts are attached.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callevex.cross.BannerCrossView;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.SdkManager;
import com.xy.httpreq.HttpjsonUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CrossTest extends GameTestBase {
    /**
     * Returns the row holding the TextView whose text equals name inside the list with that id
     * name; if the list is absent, views yields only a null entry, which fails the instanceof
     * check, so the result is null.
     */
    private static View item(GameMain game, String list, String name) {
        for (View view : views(byName(game, list))) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    @Test
    public void crossSdkShowsThePromotedGames() throws Exception {
        // The cross views need the play data, so the config must be loaded before the game is
        // built.
        awaitCrossConfig();
        GameMain game = game("huaweicross");
        SdkManager.showBanner();
        idle();
        assertNotNull(item(game, "view_bannercross_ry", "Star Puzzle"));
        SdkManager.showSpot();
        idle();
        // The click is expected to start an ACTION_VIEW market intent, remove the spot layout and
        // send an onclick record carrying the game name.
        item(game, "view_spotscross_ry", "Fruit Match").performClick();
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.fruitmatch", open.getDataString());
        assertNull(byName(game, "view_spotscross_lay"));
        awaitReport("report=record", "ad=spot", "event=onclick", "extra=Fruit Match");
    }

    @Test
    public void noPlayDataShowsNothingAndRemovesTheOldView() throws Exception {
        awaitCrossConfig();
        GameMain game = game("huawei");
        BannerCrossView.getInstance(game).showBannerCross();
        assertNotNull(byName(game, "view_bannercross_lay"));
        // A fresh HttpjsonUtils instance has no play data, so the second show must take the
        // earlier layout away and add none.
        ReflectionHelpers.setStaticField(HttpjsonUtils.class, "httpjsonUtils", null);
        BannerCrossView.getInstance(game).showBannerCross();
        assertNull(byName(game, "view_bannercross_lay"));
    }

    @Test
    public void dismissButtonsRemoveTheViews() throws Exception {
        awaitCrossConfig();
        GameMain game = game("huawei");
        BannerCrossView.getInstance(game).showBannerCross();
        SpotsCrossView.getInstance(game).showSpotsCross();
        byName(game, "view_bannercross_dismss").performClick();
        byName(game, "view_spotscross_dismss").performClick();
        assertNull(byName(game, "view_bannercross_lay"));
        assertNull(byName(game, "view_spotscross_lay"));
    }

    @Test
    public void floatButtonOpensTheList() throws Exception {
        awaitCrossConfig();
        GameMain game = game("huawei");
        text(game, "更多游戏").performClick();
        assertNotNull(byName(game, "view_spotscross_lay"));
    }
}
