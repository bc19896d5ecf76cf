/*
 * Thin wrapper over the platform log that adds a fixed prefix to every tag and drops all messages
 * while the debug switch is off.
 */
package com.bririnix.baselibrary.util;

import android.util.Log;

import com.bririnix.baselibrary.XGApi;

public class MyLog {
    /**
     * Computed once, when the class is first loaded, from the version string plus a space, so tag
     * "X" is logged as that string, a space and "X".
     */
    private static final String TAG = XGApi.getInstance().sdkVerision() + " ";
    /**
     * Public and mutable; setting it to false silences all five methods at once.
     */
    public static boolean isDebug = true;

    public static void v (String tag, String msg) {
        if (isDebug) {
            Log.v (TAG + tag, msg);
        }
    }

    public static void i (String tag, String msg){
        if(isDebug){
            Log.i(TAG + tag, msg);
        }
    }

    public static void d (String tag, String msg){
        if(isDebug){
            Log.d(TAG + tag, msg);
        }
    }

    public static void w (String tag, String msg) {
        if (isDebug) {
            Log.w (TAG + tag, msg);
        }
    }

    public static void e (String tag, String msg) {
        if (isDebug) {
            Log.e (TAG + tag, msg);
        }
    }

}
