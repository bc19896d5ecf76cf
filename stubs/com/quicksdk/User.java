// Stand-in for the channel SDK (com.quicksdk): it reaches no channel and only answers as one would.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static User instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UserInfo account;
    private GameRoleInfo lastRole;
    private boolean lastRoleFlag;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /** The account that the next login signs in with; null makes the user cancel. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    /**
     * This stub answers from the account set beforehand, without the channel's login screen that
     * the real SDK shows.
     */
    public void login(Activity activity) {
        final UserInfo userInfo = account;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (userInfo == null) {
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                } else {
                    QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
                }
            }
        });
    }

    public void logout(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getLogoutNotifier().onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean flag) {
        lastRole = roleInfo;
        lastRoleFlag = flag;
    }

    public GameRoleInfo getLastRole() {
        return lastRole;
    }

    public boolean getLastRoleFlag() {
        return lastRoleFlag;
    }
}
