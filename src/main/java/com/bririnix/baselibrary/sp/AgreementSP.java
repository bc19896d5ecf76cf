package com.bririnix.baselibrary.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AgreementSP {

    private static final String SP_AGREEMENT = "sp_agreement";
    private static final String AGREEMENT = "agreement";
    private static final String PERMISSIONS = "permissions";

    private static SharedPreferences getSP(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(SP_AGREEMENT, Context.MODE_PRIVATE);
        return sp;
    }

    private static SharedPreferences.Editor getEditor(Activity activity){
        SharedPreferences.Editor editor = getSP(activity).edit();
        return editor;
    }

    public static void setAgreement(boolean issync, Activity activity){
        SharedPreferences.Editor editor = getEditor(activity);
        editor.putBoolean(AGREEMENT, issync);
        editor.commit();
    }

    public static boolean getAgreement(Activity activity){
        boolean issync = getSP(activity).getBoolean(AGREEMENT, false);
        return issync;
    }

    public static void setPermissions(boolean issync, Activity activity){
        SharedPreferences.Editor editor = getEditor(activity);
        editor.putBoolean(PERMISSIONS, issync);
        editor.commit();
    }

    public static boolean getPermissions(Activity activity){
        boolean issync = getSP(activity).getBoolean(PERMISSIONS, false);
        return issync;
    }

}
