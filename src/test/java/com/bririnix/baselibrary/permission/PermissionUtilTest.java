/*
 * Drives PermissionUtil with Robolectric's permission shadows. One test checks that checkPermisson
 * is true only when every permission is granted. The other test requests two permissions and
 * answers them in two ways: a denial whose rationale may be shown, and a denial whose rationale
 * may not. It then checks that a stale result and a result with a foreign code both reach no
 * callback.
 */
package com.bririnix.baselibrary.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Each callback appends its name, so the log reads as the exact order of answers, such as
     * "denied;neverAsk;".
     */
    private final StringBuilder answers = new StringBuilder();
    private final PermissionUtil.Callback callback = new PermissionUtil.Callback() {
        @Override
        public void onGranted() {
            answers.append("granted;");
        }

        @Override
        public void onDenied() {
            answers.append("denied;");
        }

        @Override
        public void onNeverAsk() {
            answers.append("neverAsk;");
        }
    };

    /** Requests both permissions, then answers with the given results; returns the request code. */
    private int answer(Activity activity, int phone, int storage) {
        PermissionUtil.requestPermisson(activity, callback, PHONE, STORAGE);
        // Takes the code that was actually requested from the shadow, so the test does not depend
        // on PermissionUtil's private constant.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        PermissionUtil.onRequestPermissionsResult(activity, requestCode, new String[]{PHONE, STORAGE}, new int[]{phone, storage});
        return requestCode;
    }

    @Test
    public void checkIsTrueOnlyWhenAllAreGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        assertTrue(PermissionUtil.checkPermisson(activity, PHONE));
        // PHONE alone is granted; adding the ungranted STORAGE makes the check false.
        assertFalse(PermissionUtil.checkPermisson(activity, PHONE, STORAGE));
    }

    @Test
    public void resultAnswersPendingCallbackOnceWithItsOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

        // STORAGE denied while its rationale may be shown: PermissionUtil answers onDenied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        answer(activity, granted, denied);
        // STORAGE denied with no rationale to show: PermissionUtil answers onNeverAsk.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        int requestCode = answer(activity, granted, denied);
        assertEquals("denied;neverAsk;", answers.toString());

        // The previous answer already cleared the callback, so this repeated result is ignored.
        PermissionUtil.onRequestPermissionsResult(activity, requestCode, new String[]{PHONE}, new int[]{granted});
        // A new request is pending, but the result at 1078 carries a different code, so it is
        // ignored and the log stays at two entries.
        PermissionUtil.requestPermisson(activity, callback, PHONE);
        PermissionUtil.onRequestPermissionsResult(activity, requestCode + 1, new String[]{PHONE}, new int[]{granted});
        assertEquals("denied;neverAsk;", answers.toString());
    }
}
