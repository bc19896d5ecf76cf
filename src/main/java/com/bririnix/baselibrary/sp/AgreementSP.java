/*
 * Stores two boolean flags, one for agreement and one for permissions, in a single private
 * preferences file; each reads back as false until it has been set.
 */
package com.bririnix.baselibrary.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AgreementSP {

    private static final String SP_AGREEMENT = "sp_agreement";
    private static final String AGREEMENT = "agreement";
    private static final String PERMISSIONS = "permissions";

    /**
     * Every accessor goes through this one file name, so both flags live in the same store no
     * matter which Activity is passed in.
     */
    private static SharedPreferences getSP(Activity activity) {
        return activity.getSharedPreferences(SP_AGREEMENT, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Activity activity){
        return getSP(activity).edit();
    }

    public static void setAgreement(boolean agreed, Activity activity){
        SharedPreferences.Editor editor = getEditor(activity);
        editor.putBoolean(AGREEMENT, agreed);
        // commit writes synchronously, so a get call made right after this set sees the new value.
        editor.commit();
    }

    public static boolean getAgreement(Activity activity){
        return getSP(activity).getBoolean(AGREEMENT, false);
    }

    public static void setPermissions(boolean requested, Activity activity){
        SharedPreferences.Editor editor = getEditor(activity);
        editor.putBoolean(PERMISSIONS, requested);
        editor.commit();
    }

    public static boolean getPermissions(Activity activity){
        return getSP(activity).getBoolean(PERMISSIONS, false);
    }

}
