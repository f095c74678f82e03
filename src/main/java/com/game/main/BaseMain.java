package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.callevex.manager.SdkManager;
import com.callevex.video.common.VideoADManager;
import com.ly.common.utils.LogUtils;

/** The game screen's base: ads, payment and exit. */
public abstract class BaseMain extends Activity {
    /** Hears the result of each pay call. */
    public interface PayListener {
        void payCall(int actionCode, boolean success);
    }

    public Handler handler = new Handler();
    /** 0 idle, 1 showing, 2 rewarded. */
    public int playVideoState = 0;
    /** When watchVideo last accepted a call. */
    public long delayWatch = 0;
    private PayListener payListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.init(this);
        initOtherSDK();
    }

    public void initOtherSDK() {
        VideoADManager.getInstance().init(this);
    }

    /** The game's purchase of an action: paid when payment is open, else by a reward video. */
    public void pay(int actionCode) {
        if (isOpen()) {
            getPay2().pay(actionCode);
        } else {
            watchVideo(actionCode);
        }
    }

    protected abstract void watchVideo(int actionCode);

    public abstract boolean isOpen();

    public abstract IPay getPay2();

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void payCall(int actionCode, boolean success) {
        LogUtils.log("payCall " + actionCode + " " + success);
        if (payListener != null) {
            payListener.payCall(actionCode, success);
        }
    }

    public void exitGame() {
        new AlertDialog.Builder(this).setTitle("退出")
                .setMessage("是否退出游戏")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
