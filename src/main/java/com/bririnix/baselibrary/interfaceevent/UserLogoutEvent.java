package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.util.MyLog;

/**
 * Hands the logout result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class UserLogoutEvent {
    private static final String TAG = "UserLogoutEvent";
    private static UserLogoutEvent instance;
    private LogoutListener listener;

    public static UserLogoutEvent getInstance(){
        if(instance == null){
            instance = new UserLogoutEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setLogoutListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener on the caller's thread. A result sent before a listener is set is not
     * kept for it.
     */
    public void returnLogoutResult(int result) {
        if (listener == null) {
            MyLog.w(TAG, "logout result dropped: " + result);
            return;
        }
        listener.onLogoutResult(result);
    }

    public interface LogoutListener {
        void onLogoutResult(int result);
    }
}
