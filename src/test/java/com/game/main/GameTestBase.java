/*
 * Shared Robolectric setup for the game tests. The local backend is started once per class and
 * records each report, and singleton instances and the click timestamp are reset before each test.
 * Static helpers run the main looper, poll until reports or config arrive, build the game activity
 * for a chosen sdk, read record counters and search the view tree.
 */
package com.game.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.cross.BannerCrossView;
import com.callevex.cross.SpotsCrossView;
import com.callevex.manager.HuaweiCrossSdk;
import com.callevex.manager.HuaweiNatSdk;
import com.callevex.manager.HuaweiSdk;
import com.callevex.manager.huawei.BannerLoader;
import com.callevex.manager.huawei.NativeLoader;
import com.callevex.sdk.Configure;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the stubs/ backend once and clears the singletons that keep the first activity they saw. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start(8090);
    }

    @Before
    public void clearSingletons() throws Exception {
        // Set to 3 before each test so every test begins with the same creative type.
        NativeAdLoader.creativeType = 3;
        Backend.REPORTS.clear();
        // In each listed class, a static field of the class's own type is its singleton and is
        // nulled so the next getInstance builds again for the new activity; a field named
        // lastClickTime is zeroed so no click from an earlier test counts as recent.
        for (Class<?> type : new Class<?>[]{BannerLoader.class, NativeLoader.class, BannerCrossView.class, SpotsCrossView.class,
                HuaweiSdk.class, HuaweiNatSdk.class, HuaweiCrossSdk.class, Utils.class}) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.set(null, null);
                } else if (field.getName().equals("lastClickTime")) {
                    field.set(null, 0L);
                }
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper through the 3 s of a splash ad. */
    static void idleSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits up to 5 s, running the main looper, until the condition holds. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            idle();
            // The condition is checked only after the looper has run what was posted, so work
            // answered on the main thread is seen in the same round; an interrupt becomes a test
            // failure.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static void awaitReport(String... parts) {
        await(() -> {
            // Streaming a synchronized list is not guarded by the list itself, so the lock is held
            // while server threads may add. A report matches when it contains every part as a
            // substring, in any order, e.g. "report=sign" and "sha1=" inside one query.
            synchronized (Backend.REPORTS) {
                return Backend.REPORTS.stream().anyMatch(r -> List.of(parts).stream().allMatch(r::contains));
            }
        });
    }

    static void awaitCrossConfig() {
        await(() -> HttpjsonUtils.getInstance().getDataPlay() != null);
    }

    /** The game screen with the ISdk of that name. */
    static GameMain game(String sdk) throws Exception {
        // Set before the activity is built, because setup runs create through resume at once.
        Configure.settings.put("sdk", sdk);
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        idle();
        return game;
    }

    static void setId(String name, String value) throws Exception {
        Configure.settings.getJSONObject("huawei").put(name, value);
    }

    static int recorded(String key) {
        // Returns the count stored under key in the record_ad preferences, or 0 when it was never
        // written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("record_ad", Context.MODE_PRIVATE).getInt(key, 0);
    }

    static List<View> views(View root) {
        // Pre-order: the root first, then each child's subtree in turn; a root that is not a group
        // yields only itself.
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    static <T extends View> T find(Activity activity, Class<T> type) {
        for (View view : views(activity.getWindow().getDecorView())) {
            // isShown also requires every ancestor to be visible, so views inside hidden
            // containers are skipped.
            if (type.isInstance(view) && view.isShown()) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** The shown view whose text contains that text, or null. */
    static TextView text(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
                return (TextView) view;
            }
        }
        return null;
    }

    static View byName(Activity activity, String id) {
        // Resolves the id name in the app's package and returns null when no such view is
        // attached, which tests use to check that a layout was removed.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }
}
