package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the role submit result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class SubmitRoleEvent {
    private static final String TAG = "SubmitRoleEvent";
    private static SubmitRoleEvent instance;
    private SubmitRoleListener listener;

    public static SubmitRoleEvent getInstance(){
        if(instance == null){
            instance = new SubmitRoleEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setSubmitRoleListener(SubmitRoleListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener on the caller's thread. A result sent before a listener is set is not
     * kept for it.
     */
    public void returnSubmitRoleResult(int result) {
        if (listener == null) {
            MyLog.w(TAG, "role submit result dropped: " + result);
            return;
        }
        listener.onSubmitRoleResult(result);
    }

    public interface SubmitRoleListener {
        void onSubmitRoleResult(int result);
    }
}
