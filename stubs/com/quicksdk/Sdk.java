// Stand-in for the channel SDK (com.quicksdk): it reaches no channel and only answers as one would.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Sdk {
    private static Sdk instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String productCode;
    private String productKey;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /** Answers later on the main thread: success when both product code and key are given. */
    public void init(Activity activity, final String productCode, final String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
                    QuickSDK.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
                } else {
                    QuickSDK.getInstance().getInitNotifier().onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getExitNotifier().onSuccess();
            }
        });
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    /**
     * These lifecycle hooks do nothing in this stub, while the channel SDK passes them on to the
     * channel.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
