package com.game.main;

import com.huawei.hms.iap.IapClient;

/** Buys the product of an action code through Huawei IAP and tells the game the answer. */
public class PayHuawei implements IPay {
    private final GameMain activity;

    public PayHuawei(GameMain activity) {
        this.activity = activity;
    }

    @Override
    public void pay(final int actionCode) {
        IapClient.getIapClient(activity).createPurchaseIntent(activity.getPackageName() + "." + actionCode, new IapClient.PurchaseListener() {
            @Override
            public void onResult(int returnCode) {
                activity.payCall(actionCode, returnCode == IapClient.ORDER_STATE_SUCCESS);
            }
        });
    }
}
