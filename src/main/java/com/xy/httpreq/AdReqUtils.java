/*
 * A lazily created singleton that turns each report into a GET on the backend's /report path.
 * Reports are queued on one worker thread, so they go out in call order without blocking the
 * caller. init stores the package name put into every URL, and before it runs that field is empty.
 */
package com.xy.httpreq;

import android.content.Context;

import com.callevex.sdk.Configure;
import com.ly.common.utils.LogUtils;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the app's reports to the backend, one at a time, off the main thread. */
public class AdReqUtils {
    private static AdReqUtils adReqUtils;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private String packageName = "";

    public static synchronized AdReqUtils getInstance() {
        if (adReqUtils == null) {
            adReqUtils = new AdReqUtils();
        }
        return adReqUtils;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
    }

    public void setEventsOther(Action type, Action name) {
        send("event", "type", type.name(), "name", name.name());
    }

    public void setCommonEvent(String type) {
        send("common", "type", type);
    }

    public void setRecord(AdType adType, AdType event, AdType source, String extra, String adId) {
        send("record", "ad", adType.name(), "event", event.name(), "source", source.name(), "extra", extra, "adid", adId);
    }

    /** Sends one report with its name and pairs of keys and values; a failed send is logged. */
    public void send(final String report, final String... pairs) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String url = Configure.getServer() + "/report?report=" + report + "&pkg=" + packageName;
                try {
                    // Walks the pairs two at a time: an odd trailing key has no value and is
                    // dropped, and a null value is sent empty.
                    for (int i = 0; i + 1 < pairs.length; i += 2) {
                        // Only values are URL-encoded, while keys, the report name and the package
                        // go in as given. Example: send("common", "type", "a b") ends in
                        // &type=a+b.
                        url += "&" + pairs[i] + "=" + (pairs[i + 1] == null ? "" : URLEncoder.encode(pairs[i + 1], "UTF-8"));
                    }
                    LogUtils.log("report " + HttpjsonUtils.get(url) + ": " + url);
                } catch (Exception e) {
                    LogUtils.log("report failed: " + url + " " + e);
                }
            }
        });
    }
}
