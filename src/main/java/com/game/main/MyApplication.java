/*
 * At process start, loads the settings first, since reports and the cross config download need
 * their server address, and then starts that download.
 */
package com.game.main;

import android.app.Application;

import com.callevex.sdk.Configure;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.HttpjsonUtils;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Configure.init(this);
        AdReqUtils.getInstance().init(this);
        HttpjsonUtils.getInstance().load();
    }
}
