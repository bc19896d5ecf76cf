package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the pay result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class PayCreateEvent {
    private static final String TAG = "PayCreateEvent";
    private static PayCreateEvent instance;
    private PayListener listener;

    public static PayCreateEvent getInstance(){
        if(instance == null){
            instance = new PayCreateEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * result must not be null: even with no listener set, its error code is read. The listener
     * runs on the caller's thread.
     */
    public void payCallBack(SdkPayResult result) {
        if (listener == null) {
            MyLog.w(TAG, "pay result dropped: " + result.getErrorCode());
            return;
        }
        listener.onPayResult(result);
    }

    public interface PayListener {
        void onPayResult(SdkPayResult result);
    }
}
