// Stand-in for Huawei IAP (billing, not served here): every purchase answers unpaid.
package com.huawei.hms.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IapClient {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;

    public interface PurchaseListener {
        void onResult(int returnCode);
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }

    public void createPurchaseIntent(String productId, final PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Ignores productId, so every purchase fails, unlike real IAP, where the payment
                // decides.
                listener.onResult(ORDER_STATE_FAILED);
            }
        });
    }
}
