/*
 * Copies a native library out of the installed APK files into a given output file. extract first
 * calls findLibrary, which searches the base APK and then any split APKs, trying the ABIs in the
 * order given, and returns the first lib/<abi>/<fileName> entry it finds. If nothing matches,
 * findLibraryNames collects every ABI folder that holds that file name, so the thrown
 * LibraryNotFoundException can report them. The matching ZipFile stays open inside a LibraryEntry
 * until the outer finally in extract closes it.
 */
package com.netease.htprotect.guard.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LibraryExtractor implements LibraryLoader.Extractor
{
    private static final int bufferSize = 4096;
    /**
     * Shared retry limit for opening each APK and for copying the library out.
     */
    private static final int maxAttempts = 5;

    /**
     * Copies until read returns -1 and returns the byte count, so the caller can compare it with
     * the size on disk; neither stream is closed here.
     */
    private static long copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[bufferSize];
        long totalBytesCopied = 0L;
        int bytesRead;

        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            totalBytesCopied += bytesRead;
        }

        out.flush();

        return totalBytesCopied;
    }

    /**
     * Returns a LibraryEntry whose ZipFile is still open, so the caller must close it; null means
     * no APK that could be opened holds the file under any of the given ABIs.
     */
    private static LibraryEntry findLibrary(Context context, String[] abis, String fileName)
    {
        String[] apkPaths = getApkPaths(context);

        ZipFile zipFile;
        int attempt;

        for (String apkPath : apkPaths) {
            zipFile = null;
            attempt = 0;

            // Opening is tried up to five times, with each IOException ignored, before this APK is
            // skipped.
            while (attempt++ < maxAttempts) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                }
                catch (IOException ignored) {}
            }

            if (zipFile == null)
                continue;

            attempt = 0;

            while (attempt++ < maxAttempts) {
                for (String abi : abis) {
                    // Builds the entry path with the platform separator; on Android, ABI arm64-v8a
                    // and name libx.so give lib/arm64-v8a/libx.so.
                    String lib = "lib" + File.separatorChar + abi + File.separatorChar + fileName;

                    Logger.log("Looking for %s in APK %s...", lib, apkPath);

                    ZipEntry entry = zipFile.getEntry(lib);

                    if (entry != null)
                        return new LibraryEntry(zipFile, entry);
                }
            }

            try {
                // Only an APK without a match is closed here; a matching one is returned still
                // open.
                zipFile.close();
            }
            catch (IOException ignored) {}
        }

        return null;
    }

    /**
     * Accepts null, so callers can close streams that were never opened.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null)
            return;

        try {
            c.close();
        }
        catch (IOException ignored) {}
    }

    /**
     * Puts the base APK first and then the split APKs when API 21 or later reports any, so the
     * base APK wins when several contain the library.
     */
    private static String[] getApkPaths(Context context)
    {
        ApplicationInfo appInfo = context.getApplicationInfo();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && appInfo.splitSourceDirs != null &&
            appInfo.splitSourceDirs.length != 0) {
            String[] apkPaths = new String[appInfo.splitSourceDirs.length + 1];
            apkPaths[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, apkPaths, 1, appInfo.splitSourceDirs.length);
            return apkPaths;
        }

        return new String[]
            {
                appInfo.sourceDir
            };
    }

    private static String[] findLibraryNames(Context context, String fileName)
    {
        // Captures the ABI folder name: for libx.so the entry lib/x86/libx.so yields x86, while
        // deeper paths fail because matches() must cover the whole name.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^" + File.separatorChar + "]*)" +
            File.separatorChar + fileName);
        String[] apkPaths = getApkPaths(context);
        // A set, so an ABI found in more than one APK is reported once.
        Set<String> matches = new HashSet<String>();
        Matcher matcher;
        ZipFile zipFile;

        for (String apkPath : apkPaths) {
            zipFile = null;

            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            }
            catch (IOException ignored) {
                // An APK that cannot be opened is skipped at once here, with no retry.
                continue;
            }

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ZipEntry entry;

            while (entries.hasMoreElements()) {
                entry = entries.nextElement();
                matcher = pattern.matcher(entry.getName());

                if (matcher.matches())
                    matches.add(matcher.group(1));
            }

            closeQuietly(zipFile);
        }

        return matches.toArray(new String[matches.size()]);
    }

    @Override
    public final void extract(Context context, String[] abis, String fileName, File outputFile)
    {
        LibraryEntry entry = null;

        try {
            entry = findLibrary(context, abis, fileName);

            if (entry == null) {
                String[] libraryNames;

                try {
                    // Any failure while listing becomes a one-element array holding the exception
                    // text, so the not-found error is still thrown.
                    libraryNames = findLibraryNames(context, fileName);
                }
                catch (Exception e) {
                    libraryNames = new String[] { e.toString() };
                }

                throw new LibraryNotFoundException(fileName, abis, libraryNames);
            }

            int attempt = 0;

            // Each attempt rewrites the file from the start, because a new FileOutputStream
            // truncates it.
            while (attempt++ < maxAttempts) {
                Logger.log("Found %s! Extracting...", fileName);

                FileOutputStream os = null;
                InputStream is = null;

                try {
                    // An existing file is reused and overwritten; when no file exists and
                    // createNewFile returns false, this attempt copies nothing.
                    if (outputFile.exists() || outputFile.createNewFile()) {
                        is = entry.zipFile.getInputStream(entry.entry);
                        os = new FileOutputStream(outputFile);

                        long totalBytesCopied = copyStream(is, os);
                        // Forces the written bytes to the device before the file size is compared
                        // with the copied count.
                        os.getFD().sync();

                        // Only accept the copy when the file on disk has the full size
                        if (totalBytesCopied == outputFile.length()) {
                            closeQuietly(is);
                            closeQuietly(os);

                            // Makes the file readable and executable by every user, but writable
                            // by the owner only.
                            outputFile.setReadable(true, false);
                            outputFile.setExecutable(true, false);
                            outputFile.setWritable(true);

                            // Ends the retries; a size mismatch or an I/O error falls through to
                            // the next attempt instead.
                            break;
                        }
                    }
                }
                catch (FileNotFoundException ignored) {
                }
                catch (IOException ignored) {
                }
                finally {
                    closeQuietly(is);
                    closeQuietly(os);
                }
            }
        }
        finally {
            // Also runs when LibraryNotFoundException is thrown; entry is null then, so nothing
            // needs closing.
            try {
                if (entry != null && entry.zipFile != null)
                    entry.zipFile.close();
            }
            catch (IOException ignored) {}
        }
    }

    /**
     * Pairs the open ZipFile with its matching entry, so extract can stream from it and close the
     * archive afterwards.
     */
    static final class LibraryEntry
    {
        public ZipEntry entry;
        public ZipFile zipFile;

        public LibraryEntry(ZipFile zipFile, ZipEntry entry)
        {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }
}
