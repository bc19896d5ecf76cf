/*
 * Declares two calls that take a Context: check, which returns an int, and prepare.
 */
package com.netease.htprotect.guard;

import android.content.Context;

public interface NativeCheck
{
    int check(Context context);

    void prepare(Context context);
}
