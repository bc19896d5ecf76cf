// Stand-in for the channel SDK (com.quicksdk): it reaches no channel and only answers as one would.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paying;
    private int orderCount;
    private OrderInfo lastOrder;
    private GameRoleInfo lastRole;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /** Orders go unpaid unless a test's own call sets this. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    /**
     * In this stub the result depends only on the paying flag read at call time, and order IDs run
     * sdk1, sdk2 and so on. The channel SDK instead takes payment through the channel's own
     * screens.
     */
    public void pay(Activity activity, final OrderInfo order, GameRoleInfo roleInfo) {
        lastOrder = order;
        lastRole = roleInfo;
        final boolean paid = paying;
        final String sdkOrderID = "sdk" + (++orderCount);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderID, order.getCpOrderID(), order.getExtrasParams());
                } else {
                    QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
                }
            }
        });
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public GameRoleInfo getLastRole() {
        return lastRole;
    }
}
