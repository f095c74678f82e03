/*
 * Runs the game's main activity on top of BaseMain, and adds rewarded video ads, a restart prompt
 * for some Huawei foldable devices and back-key handling. initOtherSDK starts the first ad load
 * after a 2 second delay. watchVideo stores an actionCode and shows the ad. The listener callbacks
 * then pass that code to payCall with true or false and load the next ad. playVideoState,
 * delayWatch and handler are shared with BaseMain, which gates repeat watch requests and repeat
 * payCall reports.
 */
package com.game.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.callevex.manager.huawei.SplashActivity;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoADManager;
import com.xy.customview.ViewUtils;
import com.xy.floatview.FloatUtils;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.utils.SignCheckUtil;

public class GameMain extends BaseMain{
	
     @Override
	 public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so whatever BaseMain sets up exists before the float view,
		// audit view, event report and SignCheckUtil check run.
		FloatUtils.addFloat(this);

		ViewUtils.setAuditview(this);

		 //游戏初始化事件上报
		 AdReqUtils.getInstance().setEventsOther(Action.activity,Action.gamemain);

		//判断筛单
		 new SignCheckUtil(this).check();

    }

	@Override
	public void initOtherSDK() {
		super.initOtherSDK();
		// The 2 second sleep runs on a new thread, so the UI thread is not blocked, and
		// loadVideoAD is called from that background thread.
		new Thread(){
			public void run() {
				super.run();
				try{
					Thread.sleep(2000);
					loadVideoAD();
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * isReady is cleared at the start of every load and set only by onReady. actionCode holds the
	 * code from the latest accepted watchVideo call and is passed to payCall.
	 */
	private boolean isReady = false;
	private int actionCode;
	private void loadVideoAD(){
		// A new load always starts as not ready, so watchVideo will load again until onReady fires
		// for this load.
		isReady = false;
		VideoADManager.getInstance().loadVideoAD(new VideoADListener() {
			@Override
			public void onReward() {
				//播放完成，恭喜获得奖励
				Toast.makeText(GameMain.this,"播放完成,恭喜获得奖励",Toast.LENGTH_LONG).show();
				// A pending message 20001 blocks a second payCall for 1 second. For example, if
				// onReward pays at 0 ms and onNoReward fires at 500 ms, the second call finds the
				// message still queued and skips payCall.
				if(!handler.hasMessages(20001)){
					handler.sendEmptyMessageDelayed(20001,1000);
					payCall(actionCode,true);
				}
				// State 2 marks a finished reward. The reload right after it prepares the next ad.
				playVideoState = 2;
				loadVideoAD();
			}

			@Override
			public void onReady() {
				isReady = true;
			}

			@Override
			public void onNoReward() {
				//当前显示
				if(isReady){
					Toast.makeText(GameMain.this,"播放未完成,无法获取奖励",Toast.LENGTH_LONG).show();
					loadVideoAD();
				}

				if(!handler.hasMessages(20001)){
					handler.sendEmptyMessageDelayed(20001,1000);
					payCall(actionCode,false);
				}
				playVideoState = 0;
			}
		});
	}

	//华为激励广告
	@Override
	protected void watchVideo(final int actionCode){
		// Calls are ignored within 3500 ms of the last accepted one, or while playVideoState is 1
		// (showing). Their code is not kept, so the running ad pays the code that started it.
		if (Math.abs(System.currentTimeMillis() - delayWatch) < 3500 || playVideoState == 1) {
			return;
		}
		this.actionCode = actionCode;
		delayWatch = System.currentTimeMillis();
		// Resets playVideoState to 0 after 6 seconds, so a missing callback cannot leave it at 1
		// and block every later call. For example, a call at 0 s sets it to 1, and a call at 7 s
		// can then pass the check.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playVideoState = 0;
			}
		}, 6000);
		playVideoState = 0;

		// If no ad is ready, a load starts, but show is still called right after without waiting
		// for onReady.
		if(!isReady){
			loadVideoAD();
		}
		VideoADManager.getInstance().show();
		System.out.println("=========video onReady");
		// Set only after show, so the check at the top rejects new requests while the ad is
		// showing.
		playVideoState = 1;
	}
	
	
     
	@Override
	public boolean isOpen() {
		// Always false for this activity.
		return false;
	}
	
	@Override
	public IPay getPay2() {
		
		 // Builds a new PayHuawei on every call.
		 return new PayHuawei(this);
	}
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// On a device matched by any of the three checks, every configuration change shows the
		// restart dialog, whatever the screen size.
		if (isHwFoldableDevice() || isMateX() || isMateXS()) {
			int screenSize = getResources().getConfiguration().screenLayout &  Configuration.SCREENLAYOUT_SIZE_MASK;
			if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				showRestartDialog();
			}else {
				showRestartDialog();
			}
		}
	}
	
	private void showRestartDialog(){
		new AlertDialog.Builder(this).setTitle("重启")
				.setMessage("手机界面发生改变,是否重启游戏")
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming restarts through SplashActivity and finishes this activity.
						// Cancel only dismisses the dialog.
						Intent intent=new Intent(GameMain.this,SplashActivity.class);
						startActivity(intent);
						finish();
					}
				}).show();		
	}
	
	
	/**
	 * 判断当前设备是否为华为折叠屏机型。
	 *
	 * @return true:华为折叠屏设备。false：不是华为折叠屏设备。
	 */
	private boolean isHwFoldableDevice() {
		String MANUFACTURER = "HUAWEI";
		// Matches the manufacturer without regard to case, and then checks the posture sensor
		// feature.
		boolean isHuaWei = MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
		if (isHuaWei) {
			if (getPackageManager().hasSystemFeature("com.huawei.hardware.sensor.posture")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断当前设备是否为HUAWEI Mate X 机型。
	 *
	 * @return true:HUAWEI Mate X 设备。false：不是HUAWEI Mate X设备。
	 */
	private boolean isMateX() {
		String MANUFACTURER = "HUAWEI";
		boolean isHuaWei = MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
		if (isHuaWei) {
			String MateX = "HWTET";
			String OriginalMateX = "HWTAH";
			String OriginalMateXChn = "HWTAH-C";
			String PortMateX = "unknownRLI";
			String PortMateXChn = "unknownRHA";
			String PortMateXS = "unknownTXL";
			// Compares Build.DEVICE, not Build.MODEL, against the six names, ignoring case.
			if (MateX.equalsIgnoreCase(Build.DEVICE)
					|| OriginalMateX.equalsIgnoreCase(Build.DEVICE)
					|| OriginalMateXChn.equalsIgnoreCase(Build.DEVICE)
					|| PortMateX.equalsIgnoreCase(Build.DEVICE)
					|| PortMateXChn.equalsIgnoreCase(Build.DEVICE)
					|| PortMateXS.equalsIgnoreCase(Build.DEVICE)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断当前设备是否为HUAWEI Mate Xs 机型。
	 *
	 * @return true:HUAWEI Mate Xs 设备。false：不是HUAWEI Mate Xs设备。
	 */
	private boolean isMateXS() {
		String MANUFACTURER = "HUAWEI";
		boolean isHuaWei = MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
		if (isHuaWei) {
			String MateX = "TET-AN00";
			String OFL = "TET-AN10";
			String OFL_R9 = "TET-NX9";
			String Venus = "TAH-AN00";
			String Venus_R9 = "TAH-N29";
			String VenusM = "TAH-AN00m";
			String VenusN = "TAH-N29m";
			String Moo = "RLI-AN00";
			String Moo_R9 = "RLI-N29";
			String PortMate = "RHA-AN00m";
			String PortMate_R9 = "RHA-N29m";
			String AleuT = "RLI-N29";
			String PortMateXS = "TXL-AN10";
			String PortMateS = "TXL-AN00";
			String PortMateS_R9 = "TXL-NX9";
			
			// Compares Build.MODEL against the fifteen names, ignoring case. RLI-N29 appears
			// twice.
			if (MateX.equalsIgnoreCase(Build.MODEL)
					|| OFL.equalsIgnoreCase(Build.MODEL)
					|| OFL_R9.equalsIgnoreCase(Build.MODEL)
					|| Venus.equalsIgnoreCase(Build.MODEL)
					|| Venus_R9.equalsIgnoreCase(Build.MODEL)
					|| VenusM.equalsIgnoreCase(Build.MODEL)
					|| VenusN.equalsIgnoreCase(Build.MODEL)
					|| Moo.equalsIgnoreCase(Build.MODEL)
					|| Moo_R9.equalsIgnoreCase(Build.MODEL)
					|| PortMate.equalsIgnoreCase(Build.MODEL)
					|| PortMate_R9.equalsIgnoreCase(Build.MODEL)
					|| AleuT.equalsIgnoreCase(Build.MODEL)
					|| PortMateS.equalsIgnoreCase(Build.MODEL)
					|| PortMateS_R9.equalsIgnoreCase(Build.MODEL)
					|| PortMateXS.equalsIgnoreCase(Build.MODEL)) {
				return true;
			}
		}
		return false;
	}
	

	/** 监听到点击手机返回键退出程序 **/	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			// The back key goes to exitGame and is not passed to super, so the default back
			// handling does not run for it.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	


}
