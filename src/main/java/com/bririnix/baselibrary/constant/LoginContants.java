/*
 * Lazily created singleton that holds the channel user id. UserLoginEvent writes the login's uid
 * here only on status 1, and the value stays until the next such login overwrites it.
 */
package com.bririnix.baselibrary.constant;

public class LoginContants {
    private static LoginContants instance;
    private String channelUserId;

    public static LoginContants getInstance(){
        if(instance == null){
            instance = new LoginContants();
        }
        return instance;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }
}
