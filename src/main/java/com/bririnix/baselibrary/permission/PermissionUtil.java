/*
 * checkPermisson tests each permission against the current process. requestPermisson stores a
 * single callback in a static field and asks with a fixed request code. The host must forward
 * onRequestPermissionsResult, which takes and clears that callback before answering. Only one
 * request is tracked: a second requestPermisson replaces the first one's callback.
 */
package com.bririnix.baselibrary.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.bririnix.baselibrary.util.MyLog;

/**
 * Asks the platform for permissions and answers the pending request's callback once, when the
 * host forwards its onRequestPermissionsResult.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private static final int REQUEST_CODE = 0x5A1;
    private static Callback pendingCallback;

    /**
     * An empty permission list returns true; the first ungranted permission stops the loop with
     * false.
     */
    public static boolean checkPermisson(Activity activity, String... permissions){
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermisson(Activity activity, Callback callback, String... permissions){
        pendingCallback = callback;
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        // A foreign code, or a result with nothing pending, is only logged; a pending callback
        // stays in place for a later matching result.
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            MyLog.w(TAG, "no pending request for " + requestCode);
            return;
        }
        Callback callback = pendingCallback;
        // Cleared before answering, so a repeated result for the same request is ignored.
        pendingCallback = null;
        // An empty result array, as when the request is interrupted, leaves granted false and
        // neverAsk false, which gives onDenied.
        boolean granted = grantResults.length > 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // One denial whose rationale is not to be shown makes the whole answer onNeverAsk,
                // even when another denial still allows a rationale.
                neverAsk |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (granted) {
            callback.onGranted();
        } else if (neverAsk) {
            callback.onNeverAsk();
        } else {
            callback.onDenied();
        }
    }

    public interface Callback {
        void onGranted();

        void onDenied();

        void onNeverAsk();
    }
}
