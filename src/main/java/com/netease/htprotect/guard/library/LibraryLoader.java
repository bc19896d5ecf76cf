package com.netease.htprotect.guard.library;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class LibraryLoader
{
    /**
     * Static entry point only; it is never instantiated.
     */
    private LibraryLoader() {}

    /**
     * Loads the library the system way. When that fails, the extractor copies its file out of the
     * app's APK into a folder of the app, and that file is loaded.
     *
     * @param abis      the ABIs to look in, Build.SUPPORTED_ABIS when null
     * @param extractor the extractor to use, a new LibraryExtractor when null
     */
    public static void load(Context context, String libraryName, String[] abis, Extractor extractor)
    {
        if (abis == null)
            abis = Build.SUPPORTED_ABIS;

        if (extractor == null)
            extractor = new LibraryExtractor();

        // The system path comes first. Extraction runs only when it throws UnsatisfiedLinkError.
        try {
            System.loadLibrary(libraryName);
            return;
        }
        catch (UnsatisfiedLinkError e) {
            Logger.log("System load of %s failed: %s", libraryName, e.getMessage());
        }

        // The platform file name, e.g. "foo" becomes "libfoo.so" on Android.
        String fileName = System.mapLibraryName(libraryName);
        // getDir creates the app-private folder app_lib when it is absent.
        File outputFile = new File(context.getDir("lib", Context.MODE_PRIVATE), fileName);

        extractor.extract(context, abis, fileName, outputFile);
        // Failures of extract or of this load are not caught and reach the caller.
        System.load(outputFile.getAbsolutePath());
    }

    public interface Extractor
    {
        void extract(Context context, String[] abis, String fileName, File outputFile);
    }
}
