/*
 * Formats its arguments and logs the result at debug level under the LibraryLoader tag.
 */
package com.netease.htprotect.guard.library;

import android.util.Log;

final class Logger
{
    private static final String TAG = "LibraryLoader";

    public static void log(String format, Object... args)
    {
        Log.d(TAG, String.format(format, args));
    }
}
