/*
 * Checks under Robolectric what four utilities return. QuickInfoUtils and XGAssetsUtils must give
 * fixed configured strings, and an empty string for a key they do not hold. AgreementSP must keep
 * its agreement and permissions flags apart, and TimeUtil.convert must give set results for set
 * spans. The missing-key check calls each utility's private getValue by reflection, so it depends
 * on that method's exact signature.
 */
package com.bririnix.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bririnix.baselibrary.sp.AgreementSP;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndUtilsTest {

    /**
     * getDeclaredMethod searches only the passed object's own class, not its superclasses. If
     * getValue is renamed, moved or given other parameter types, it throws NoSuchMethodException,
     * which fails the calling test. setAccessible is needed because the method is not public.
     */
    private static String missingKey(Object utils) throws Exception {
        Method getValue = utils.getClass().getDeclaredMethod("getValue", Context.class, String.class);
        getValue.setAccessible(true);
        // The cast assumes getValue returns a String, and "no_such_key" is expected to be absent
        // from every utility's settings.
        return (String) getValue.invoke(utils, RuntimeEnvironment.getApplication(), "no_such_key");
    }

    @Test
    public void settingsFilesAreReadAndMissingKeyGivesEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expected strings are the values configured for the test build, so changing that
        // configuration means changing these asserts.
        QuickInfoUtils quickInfo = QuickInfoUtils.getInstance();
        assertEquals("1", quickInfo.getPlatformId(context));
        assertEquals("10000001", quickInfo.getProductCode(context));
        assertEquals("demo_product_key", quickInfo.getProductKey(context));
        assertEquals("http://localhost:8080/privacy.html", quickInfo.getPrivacyClause(context));
        assertEquals("http://localhost:8080/agreement.html", quickInfo.getUserAgreement(context));
        assertEquals("", missingKey(quickInfo));

        // The platform id, product code and product key asserted here equal those of
        // QuickInfoUtils above, so the two utilities must agree on them.
        XGAssetsUtils gameInfo = XGAssetsUtils.getInstance();
        assertEquals("1", gameInfo.getGameID(context));
        assertEquals("demo", gameInfo.getGameName(context));
        assertEquals("1", gameInfo.getGameAppID(context));
        assertEquals("demo_access_key", gameInfo.getGameKey(context));
        assertEquals("http://localhost:18080/role", gameInfo.getGameUrl(context));
        assertEquals("1", gameInfo.getPlatformId(context));
        assertEquals("10000001", gameInfo.getProductCode(context));
        assertEquals("demo_product_key", gameInfo.getProductKey(context));
        assertEquals("", missingKey(gameInfo));
    }

    @Test
    public void agreementKeepsItsTwoFlags() {
        // The first two asserts need both flags to start out false, with nothing stored for them
        // before this test runs.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertFalse(AgreementSP.getAgreement(activity));
        assertFalse(AgreementSP.getPermissions(activity));
        // Setting the agreement flag must leave the permissions flag false.
        AgreementSP.setAgreement(true, activity);
        assertTrue(AgreementSP.getAgreement(activity));
        assertFalse(AgreementSP.getPermissions(activity));
        // Permissions are set before the agreement is cleared, so the last two asserts show that
        // clearing one flag leaves the other set.
        AgreementSP.setPermissions(true, activity);
        AgreementSP.setAgreement(false, activity);
        assertFalse(AgreementSP.getAgreement(activity));
        assertTrue(AgreementSP.getPermissions(activity));
    }

    @Test
    public void convertGivesElapsedTimeAsComputed() {
        TimeUtil time = new TimeUtil();
        // Spans count a minute as 60. With a start of 0: 59 gives "59", 3540 gives "59", 82800
        // gives "23", 108000 gives "1", 172800 gives "2" and 34560000 gives "1". The result
        // carries no unit, so one string can stand for very different spans, and these asserts pin
        // the present arithmetic of convert.
        long minute = 60, hour = 60 * minute, day = 24 * hour;
        assertEquals("59", time.convert(0, 59));
        assertEquals("59", time.convert(0, 59 * minute));
        assertEquals("23", time.convert(0, 23 * hour));
        assertEquals("1", time.convert(0, 30 * hour));
        assertEquals("2", time.convert(0, 2 * day));
        assertEquals("1", time.convert(0, 400 * day));
    }
}
