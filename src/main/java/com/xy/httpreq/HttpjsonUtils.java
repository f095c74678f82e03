package com.xy.httpreq;

import com.callevex.sdk.Configure;
import com.ly.common.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The cross-promotion config from the backend: its switches and the promoted games. */
public class HttpjsonUtils {
    private static HttpjsonUtils httpjsonUtils;
    private volatile JSONObject config;

    public static synchronized HttpjsonUtils getInstance() {
        if (httpjsonUtils == null) {
            httpjsonUtils = new HttpjsonUtils();
        }
        return httpjsonUtils;
    }

    static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public void load() {
        new Thread() {
            public void run() {
                try {
                    config = new JSONObject(get(Configure.getServer() + "/config.json"));
                } catch (Exception e) {
                    LogUtils.log("cross config not loaded: " + e);
                }
            }
        }.start();
    }

    /** False until the config has loaded, and for a key it lacks. */
    public boolean getCrossSwitch(String key) {
        return config != null && config.optBoolean(key);
    }

    /** The promoted games, or null until the config has loaded. */
    public JSONArray getDataPlay() {
        return config == null ? null : config.optJSONArray("dataPlay");
    }
}
