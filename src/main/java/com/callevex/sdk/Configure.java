package com.callevex.sdk;

import android.content.Context;

import com.ly.common.utils.LogUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's settings, read from assets/config.json: "sdk" names the ISdk ("huawei", "huaweinat" or
 * "huaweicross"), "server" the backend address, and each platform object its ad ids.
 */
public class Configure {
    public static JSONObject settings = new JSONObject();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            LogUtils.log("config.json unreadable: " + e);
        }
    }

    public static String getSdk() {
        return settings.optString("sdk", "huawei");
    }

    public static String getServer() {
        return settings.optString("server");
    }

    public static IdModel getIdModel(String platform) {
        return new IdModel(settings.optJSONObject(platform));
    }
}
