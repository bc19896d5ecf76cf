/*
 * Lazily created singleton whose one method returns the fixed SDK version string, identical on
 * every call.
 */
package com.bririnix.baselibrary;

public class XGApi {
    private static final String SDK_VERSION = "1.0.0";
    private static XGApi instance;

    public static XGApi getInstance(){
        if(instance == null){
            instance = new XGApi();
        }
        return instance;
    }

    public String sdkVerision(){
        return SDK_VERSION;
    }
}
