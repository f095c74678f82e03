/*
 * Wraps one platform object from the settings and reads each ad id by its key with optString. A
 * platform missing from the settings behaves as an object with no keys.
 */
package com.callevex.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One platform's ad ids from the settings; an absent id is empty. */
public class IdModel {
    private final JSONObject ids;

    IdModel(JSONObject ids) {
        this.ids = ids == null ? new JSONObject() : ids;
    }

    public String getBid() {
        return ids.optString("bid");
    }

    public String getSpoid() {
        return ids.optString("spoid");
    }

    public String getHuaweispoid() {
        return ids.optString("huaweispoid");
    }

    public String getNativeid() {
        return ids.optString("nativeid");
    }

    public String getSplashid() {
        return ids.optString("splashid");
    }

    public String getVideoid() {
        return ids.optString("videoid");
    }

    public List<String> getNativeidList() {
        List<String> list = new ArrayList<>();
        JSONArray array = ids.optJSONArray("nativeidList");
        // A missing nativeidList yields an empty list, and entries that are not strings become
        // text, so 42 becomes "42".
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
