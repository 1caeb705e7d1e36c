package com.quaradex.cleomodmaster.managers;

import static org.junit.Assert.assertFalse;

import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void refusesAnEntryThatEscapesTheFolder() throws Exception {
        File out = temp.newFolder("out");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(out, "mod.zip")))) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write("x".getBytes());
        }
        boolean[] completed = {false};
        ZipManager.unzip(out.getPath() + "/", "mod.zip", new ZipManager.ZipInterface() {
            public void onStart() {}
            public void onUpdate(int value) {}
            public void onComplete(List<File> fileList) { completed[0] = true; }
        });
        Screen.settle();
        assertFalse(new File(temp.getRoot(), "escaped.txt").exists());
        assertFalse(completed[0]);
    }
}
