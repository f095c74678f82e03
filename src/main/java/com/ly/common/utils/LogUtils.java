/*
 * Writes each message to the Android log at info level with the tag "LogUtils".
 */
package com.ly.common.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String msg) {
        Log.i("LogUtils", msg);
    }
}
