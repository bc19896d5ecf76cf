package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the init result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class InitEvent {
    private static final String TAG = "InitEvent";
    private static InitEvent instance;
    private InitListener listener;

    public static InitEvent getInstance(){
        if(instance == null){
            instance = new InitEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setInitListener(InitListener listener) {
        this.listener = listener;
    }

    /**
     * result must not be null: even with no listener set, its error code is read. The listener
     * runs on the caller's thread.
     */
    public void returnInitResult(SdkInitResult result) {
        if (listener == null) {
            MyLog.w(TAG, "init result dropped: " + result.getErrorCode());
            return;
        }
        listener.onInitResult(result);
    }

    public interface InitListener {
        void onInitResult(SdkInitResult result);
    }
}
