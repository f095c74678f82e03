package com.callevex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ly.common.utils.LogUtils;

/** Counts each ad kind and event in the SharedPreferences "record_ad", under keys such as "Banner_req". */
public class RecordAd {
    public enum Type {
        Banner, Nat, Spot, SpotNat
    }

    public enum Action {
        req, ready, show, click, close, fail
    }

    public static void record(Context context, Type type, Action action) {
        SharedPreferences preferences = context.getSharedPreferences("record_ad", Context.MODE_PRIVATE);
        String key = type + "_" + action;
        int count = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, count).apply();
        LogUtils.log("RecordAd " + key + " " + count);
    }
}
