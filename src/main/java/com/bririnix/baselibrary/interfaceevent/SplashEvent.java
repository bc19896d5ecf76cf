package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.entity.SdkSplashResult;
import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the splash result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class SplashEvent {
    private static final String TAG = "SplashEvent";
    private static SplashEvent instance;
    private SplashListener listener;

    public static SplashEvent getInstance(){
        if(instance == null){
            instance = new SplashEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setSplashListener(SplashListener listener) {
        this.listener = listener;
    }

    /**
     * result must not be null: even with no listener set, its error code is read. The listener
     * runs on the caller's thread.
     */
    public void returnSplashResult(SdkSplashResult result) {
        if (listener == null) {
            MyLog.w(TAG, "splash result dropped: " + result.getErrorCode());
            return;
        }
        listener.onSplashResult(result);
    }

    public interface SplashListener {
        void onSplashResult(SdkSplashResult result);
    }
}
