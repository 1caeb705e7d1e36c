/*
 * Unzips single-entry archives made on the spot through ZipManager and reads the outcome from its
 * completion callback. One case uses a parent-relative entry name and expects nothing written
 * outside the target folder and a null file list reported. The other lists a nested file with no
 * folder entries and expects the folders to be made.
 */
package com.quaradex.cleomodmaster.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void refusesAnEntryThatEscapesTheFolderAndReportsTheFailure() throws Exception {
        File out = temp.newFolder("out");
        // out is temp/out, so ../escaped.txt would resolve to temp/escaped.txt, which is the file
        // checked next.
        assertEquals(Boolean.FALSE, unzip(out, "../escaped.txt"));
        assertFalse(new File(temp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void makesTheFolderOfAFileListedWithoutFolderEntries() throws Exception {
        File out = temp.newFolder("out");
        // TRUE means onComplete got a non-null list.
        assertEquals(Boolean.TRUE, unzip(out, "files/data/nodir.dat"));
        assertArrayEquals("x".getBytes(), Files.readAllBytes(new File(out, "files/data/nodir.dat").toPath()));
    }

    /** Zips one entry holding "x" into out/mod.zip, unzips it there and tells whether it succeeded (null: no answer). */
    private static Boolean unzip(File out, String entry) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(out, "mod.zip")))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write("x".getBytes());
        }
        // A one-slot array lets the anonymous callback set a value this method reads afterwards;
        // it stays null if onComplete never runs.
        Boolean[] completed = {null};
        ZipManager.unzip(out.getPath() + "/", "mod.zip", new ZipManager.ZipInterface() {
            public void onStart() {}
            public void onUpdate(int value) {}
            // A null file list counts as failure, and any list, even an empty one, counts as
            // success.
            public void onComplete(List<File> fileList) { completed[0] = fileList != null; }
        });
        // Settling gives the callback time to be posted back before the result is read.
        Screen.settle();
        return completed[0];
    }
}
