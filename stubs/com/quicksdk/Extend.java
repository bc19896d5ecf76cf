// Stand-in for the channel SDK (com.quicksdk): it reaches no channel and only answers as one would.
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static Extend instance;
    private final Map<String, String> extrasConfig = new HashMap<>();

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public String getExtrasConfig(String key) {
        return extrasConfig.get(key);
    }

    /** What a channel would configure, such as "cpsid". */
    public void putExtrasConfig(String key, String value) {
        extrasConfig.put(key, value);
    }

    /** This channel supports no extra function. */
    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunction(Activity activity, int functionType) {
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
    }
}
