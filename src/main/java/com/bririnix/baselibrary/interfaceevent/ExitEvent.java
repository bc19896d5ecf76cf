package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the exit result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class ExitEvent {
    private static final String TAG = "ExitEvent";
    private static ExitEvent instance;
    private ExitListener listener;

    public static ExitEvent getInstance(){
        if(instance == null){
            instance = new ExitEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setExitListener(ExitListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener on the caller's thread. A result sent before a listener is set is not
     * kept for it.
     */
    public void returnExitResult(int result) {
        if (listener == null) {
            MyLog.w(TAG, "exit result dropped: " + result);
            return;
        }
        listener.onExitResult(result);
    }

    public interface ExitListener {
        void onExitResult(int result);
    }
}
