/*
 * Tests NativeChecker and LibraryExtractor under Robolectric. The first test checks that check
 * gives 0 for a null context and 1 for the Robolectric application, then calls prepare. The second
 * builds a small zip laid out like an APK, with one library under lib/armeabi-v7a, and points a
 * wrapped context's ApplicationInfo.sourceDir at it. extract must copy that entry's bytes when a
 * requested ABI matches. When none matches, it must throw LibraryNotFoundException, whose message
 * names both the requested ABI and the ABIs the zip holds.
 */
package com.netease.htprotect.guard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import com.netease.htprotect.guard.library.LibraryExtractor;
import com.netease.htprotect.guard.library.LibraryNotFoundException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckerTest {
    /**
     * Gives each test a fresh directory and deletes it afterwards, so the fake APK and the
     * extracted file never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checkIsZeroWithoutContextAndOneWhenLibraryIsMissing() {
        Context app = RuntimeEnvironment.getApplication();
        NativeChecker checker = new NativeChecker();
        assertEquals(0, checker.check(null));
        assertEquals(1, checker.check(app));
        // No assert follows, so this passes as long as prepare does not throw.
        checker.prepare(app);
    }

    @Test
    public void extractCopiesLibraryOutOfApkOrNamesTheAbisItHolds() throws Exception {
        // The first four bytes are the ELF magic number, and the rest are filler. The copied file
        // is compared byte for byte.
        byte[] library = {0x7f, 'E', 'L', 'F', 1, 2, 3};
        File apk = folder.newFile("app.apk");
        // try-with-resources closes the stream, which writes the zip's central directory before
        // extract opens the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/armeabi-v7a/libdemo.so"));
            zip.write(library);
            zip.closeEntry();
        }
        final ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = apk.getPath();
        // Overriding getApplicationInfo makes the extractor read this zip instead of the
        // application's own package.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
        File out = new File(folder.getRoot(), "libdemo.so");
        // arm64-v8a comes first but is not in the zip, so extract has to fall through to
        // armeabi-v7a to succeed.
        new LibraryExtractor().extract(context, new String[]{"arm64-v8a", "armeabi-v7a"}, "libdemo.so", out);
        assertArrayEquals(library, Files.readAllBytes(out.toPath()));

        LibraryNotFoundException e = assertThrows(LibraryNotFoundException.class,
                () -> new LibraryExtractor().extract(context, new String[]{"x86_64"}, "libdemo.so", out));
        // The message must hold the requested "x86_64" and "[armeabi-v7a]", the only ABI found in
        // the zip. out already holds the earlier copy, and this test does not check it again.
        assertTrue(e.getMessage(), e.getMessage().contains("x86_64") && e.getMessage().contains("[armeabi-v7a]"));
    }
}
