package com.bririnix.baselibrary.interfaceevent;

import android.app.Activity;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.util.MyLog;

import java.util.Map;

/**
 * Hands the login result to the one listener that the game sets. With no listener set, the result is
 * logged and dropped.
 */
public class UserLoginEvent {
    private static final String TAG = "UserLoginEvent";
    private static UserLoginEvent instance;
    private LoginListener listener;

    public static UserLoginEvent getInstance(){
        if(instance == null){
            instance = new UserLoginEvent();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Null returns to logging and dropping.
     */
    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * fields must not be null when status is 1. The uid is stored before the listener check, so a
     * login with no listener set still records it.
     */
    public void startLogin(Activity activity, int status, Map<String, String> fields) {
        // status 1 is a successful login: its uid is the channel uid that later role reports carry
        if (status == 1) {
            LoginContants.getInstance().setChannelUserId(fields.get("uid"));
        }
        // Any other status leaves the stored channel uid as it was.
        if (listener == null) {
            MyLog.w(TAG, "login result dropped: " + status);
            return;
        }
        listener.onLoginResult(status, fields);
    }

    public interface LoginListener {
        void onLoginResult(int status, Map<String, String> fields);
    }
}
