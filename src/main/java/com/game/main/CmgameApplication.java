/*
 * Sets up the app process: once the base class has initialised, it turns on Huawei ad SDK logging
 * at INFO level, registers the application with Huawei Mobile Services, and then reports a
 * lifecycle event and a game START event through the AdReqUtils singleton.
 */
package com.game.main;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;

public class CmgameApplication extends MyApplication {
	

	 @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	  public void onCreate() {
	    super.onCreate();
	    // Runs before the two AdReqUtils reports, so the Huawei SDKs are set up before any event
	    // is sent.
	    init();
	    //生命周期事件
	    AdReqUtils.getInstance().setEventsOther(Action.activity,Action.application);
	    //游戏状态变化事件
	    AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.START.getType());
	  }
	  private void init() {
	    // 允许应用打印Log
	    HiAd.getInstance(this).initLog(true,Log.INFO);
	    // 初始华为移动服务Client
	    HuaweiMobileServicesUtil.setApplication(this);
	 }
	  @Override
	  public void onTerminate() {
	    super.onTerminate();
	  }
}
