/*
 * Walks the app's start path without assertions. It follows the launch intent, builds each
 * activity, prints its content view tree and lets 3 s of main-looper time pass. It then takes the
 * activity that one started as the next step, stopping when none was started.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn -q test -Dtest=StartApp): the host's part only. The Application is up, then the
 * launcher activity and each activity it starts run in turn; each screen is printed as a view tree.
 */
public class StartApp extends GameTestBase {
    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application " + application.getClass().getName());
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Half a second of real time, then the queued main-looper work, before the screen is
            // printed.
            Thread.sleep(500);
            idle();
            System.out.println("screen " + type.getName());
            print(activity.findViewById(android.R.id.content), "  ");
            idleSplash();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // A last 2 s of real time and one looper run let pending work of the final screen finish
        // before the test ends.
        Thread.sleep(2000);
        idle();
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE, whether invisible or gone, are skipped with their whole
        // subtree; each level indents two more spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
