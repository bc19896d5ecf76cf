/*
 * Link error whose single message joins the file name, the ABIs that were searched and the names
 * listed as held by the APK.
 */
package com.netease.htprotect.guard.library;

import java.util.Arrays;

public final class LibraryNotFoundException extends UnsatisfiedLinkError
{
    public LibraryNotFoundException(String fileName, String[] abis, String[] libraryNames)
    {
        super("Could not find " + fileName + " for the ABIs " + Arrays.toString(abis) +
            "; the APK holds it for " + Arrays.toString(libraryNames));
    }
}
