package com.bririnix.baselibrary.util;

import android.content.Context;

/**
 * Resources are looked up by name at run time, so no generated id class is needed.
 */
public class XGInflaterUtils {

    /**
     * The id of the string resource of that name in the app's package, 0 when there is none.
     */
    public static int getString(Context context, String name){
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
