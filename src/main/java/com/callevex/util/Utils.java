/*
 * Resolves layout and view ids by name within the app's own package through getIdentifier, which
 * returns 0 when no such resource exists.
 */
package com.callevex.util;

import android.content.Context;

/** Looks up the app's resources by name. */
public class Utils {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getfindId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
