/*
 * Robolectric tests that start GameMain with one of the three back ends named in the settings and
 * drive ads through SdkManager and CustomNative. They then check which views sit in the activity
 * and what RecordAd counted under keys such as Spot_show, using helpers inherited from
 * GameTestBase.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.manager.SdkManager;
import com.callevex.manager.huawei.CustomNative;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends GameTestBase {
    /**
     * A game layout for CustomNative in design pixels of a 720 x 1280 screen, with %d filled in as
     * adtype.
     */
    private static final String LAYOUT = "{winSize:{width:720,height:1280},nowSize:{width:360,height:200},nowPos:{x:-100,y:200},adtype:%d}";

    @Test
    public void bannerShowsAtTheBottomAndCloses() throws Exception {
        GameMain game = game("huawei");
        SdkManager.showBanner();
        idle();
        BannerView banner = find(game, BannerView.class);
        assertNotNull(text(game, "Banner ad banner-0001"));
        ViewGroup container = (ViewGroup) banner.getParent();
        // The banner's parent is the group that SdkManager.init anchored at the bottom of the
        // content.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        SdkManager.closeBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void huaweiInterstitialIsShown() throws Exception {
        GameMain game = game("huawei");
        SdkManager.showSpot();
        idle();
        assertNotNull(text(game, "Interstitial ad interstitial-0002"));
        assertEquals(1, recorded("Spot_show"));
    }

    @Test
    public void nativeInterstitialShowsAndCloses() throws Exception {
        GameMain game = game("huaweinat");
        SdkManager.showSpot();
        idle();
        NativeView nativeView = find(game, NativeView.class);
        assertEquals("Native ad native-0001", ((TextView) nativeView.getTitleView()).getText());
        byName(game, "native_custom_close").performClick();
        assertNull(find(game, NativeView.class));
        assertEquals(1, recorded("SpotNat_close"));
    }

    @Test
    public void customNativeIsPlacedByTheGamesLayout() throws Exception {
        GameMain game = game("huawei");
        CustomNative.getInstance().setInterstShow(game, String.format(LAYOUT, 0));
        idle();
        View decor = game.getWindow().getDecorView();
        // Scale maps design pixels to screen pixels by height alone, so a screen 1280 pixels high
        // gives 1.0.
        float scale = decor.getHeight() / 1280f;
        assertTrue(scale > 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) find(game, NativeView.class).getLayoutParams();
        // The expected margins are the design values 260 and 440 for x -100 and y 200, scaled like
        // the size.
        assertEquals((int) (scale * 260), params.leftMargin);
        assertEquals((int) (scale * 440), params.topMargin);
        // The size is capped at the full screen width and at half the screen height, so 360 x 200
        // may shrink on a small screen.
        assertEquals(Math.min((int) (scale * 360), decor.getWidth()), params.width);
        assertEquals(Math.min((int) (scale * 200), decor.getHeight() / 2), params.height);
    }

    @Test
    public void failedAdsFallBackToCrossPromotion() throws Exception {
        awaitCrossConfig();
        GameMain game = game("huawei");
        // A blank id makes the banner and interstitial loads fail. That must bring up the cross
        // banner and cross spot views, with one failure counted for each.
        setId("bid", " ");
        setId("huaweispoid", " ");
        SdkManager.showBanner();
        idle();
        assertNotNull(byName(game, "view_bannercross_lay"));
        assertEquals(1, recorded("Banner_fail"));
        SdkManager.closeBanner();
        assertNull(byName(game, "view_bannercross_lay"));
        SdkManager.showSpot();
        idle();
        assertNotNull(byName(game, "view_spotscross_lay"));
        assertEquals(1, recorded("Spot_fail"));
    }

    @Test
    public void failedNativeRemovesItsOverlay() throws Exception {
        GameMain game = game("huaweinat");
        // The native load fails on a blank id. The content must end with its former child count,
        // so anything added for the ad is gone again.
        setId("nativeid", " ");
        ViewGroup content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();
        SdkManager.showSpot();
        idle();
        assertEquals(children, content.getChildCount());
        assertEquals(1, recorded("SpotNat_fail"));
    }

    @Test
    public void adsGoToTheNewGameScreenAfterARestart() throws Exception {
        // Shows an ad from a game that then finishes, starts another game, and checks that the
        // next ad lands in the new GameMain, for both the cross and the native back end.
        awaitCrossConfig();
        GameMain old = game("huaweicross");
        SdkManager.showBanner();
        old.finish();
        GameMain game = game("huaweicross");
        SdkManager.showBanner();
        assertNotNull(byName(game, "view_bannercross_lay"));
        old = game("huaweinat");
        SdkManager.showSpot();
        old.finish();
        game = game("huaweinat");
        SdkManager.showSpot();
        idle();
        assertNotNull(find(game, NativeView.class));
    }

    @Test
    public void crossSdkClosesTheBannerAdShownBeforePlayDataArrived() throws Exception {
        // Resetting the singleton and planting its config directly gives a switched-on config
        // without dataPlay and with no network load.
        ReflectionHelpers.setStaticField(HttpjsonUtils.class, "httpjsonUtils", null);
        JSONObject config = new JSONObject("{mainSwitch:true}");
        ReflectionHelpers.setField(HttpjsonUtils.getInstance(), "config", config);
        GameMain game = game("huaweicross");
        SdkManager.showBanner();
        idle();
        assertNotNull(text(game, "Banner ad banner-0001"));
        // Games arriving after the banner ad appeared must not stop closeBanner from removing it.
        config.put("dataPlay", new JSONArray("[{name:'Star Puzzle'}]"));
        SdkManager.closeBanner();
        assertNull(text(game, "Banner ad"));
    }

    @Test
    public void crossSdkWithTheSwitchOffLoadsTheBannerAd() throws Exception {
        // A fresh HttpjsonUtils has no config, so every cross switch reads false and the banner ad
        // loads.
        ReflectionHelpers.setStaticField(HttpjsonUtils.class, "httpjsonUtils", null);
        GameMain game = game("huaweicross");
        SdkManager.showBanner();
        idle();
        assertNotNull(text(game, "Banner ad banner-0001"));
    }

    @Test
    public void unlistedCreativeTypeAddsNothing() throws Exception {
        // A creative type that no factory style matches must add no view and record no SpotNat
        // show.
        NativeAdLoader.creativeType = 99;
        GameMain game = game("huaweinat");
        ViewGroup content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();
        SdkManager.showSpot();
        idle();
        assertNull(find(game, NativeView.class));
        assertEquals(children, content.getChildCount());
        assertEquals(0, recorded("SpotNat_show"));
    }

    @Test
    public void customNativeHidesOnceAfterAnInterstitial() throws Exception {
        GameMain game = game("huawei");
        SdkManager.isshowspot = true;
        // On the first call the flag is set and adtype is 1, so nothing shows and the flag clears.
        // The second call then shows the view.
        CustomNative.getInstance().setInterstShow(game, String.format(LAYOUT, 1));
        idle();
        assertNull(find(game, NativeView.class));
        CustomNative.getInstance().setInterstShow(game, String.format(LAYOUT, 1));
        idle();
        assertNotNull(find(game, NativeView.class));
    }
}
