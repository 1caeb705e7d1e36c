/*
 * Fills the game folder from Host with two save files and other data, and adds a file in the app's
 * external files folder. It then starts clear data from the Bonus page and polls until the
 * deletion settles. Afterwards only the files folder holding the two saves may remain, and the app
 * folder must be gone.
 */
package com.quaradex.cleomodmaster.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;
import com.quaradex.cleomodmaster.provider.ViewDataProviderTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

/** Job 12: clear data from the Bonus page keeps the game's saves and removes the rest. */
@RunWith(RobolectricTestRunner.class)
public class ClearDataUtilTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each file holds its own relative path as content, and its parent folders are made first.
     */
    private static void write(File folder, String path) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
    }

    @Test
    public void keepsTheSavesAndRemovesTheRest() throws Exception {
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        // Two saves, a data file, a log, a file in a subfolder and a file outside files/ cover
        // each kind of removal.
        for (String path : new String[]{"files/GTASAsf1.b", "files/gta_sa.set", "files/data/weapon.dat", "files/log.txt", "files/texdb/gta3.img", "cache/shader.bin"}) {
            write(Host.gameFolder, path);
        }
        File appData = activity.getExternalFilesDir(null);
        write(appData, "weapon.dat");

        ViewDataProviderTest.startFromBonus(activity, "Clear game data");
        // The toast is checked right away, but the deletion may still be running, hence the wait
        // below.
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
        File files = new File(Host.gameFolder, "files");
        // Waits at most 100 times 20 ms, about 2 seconds, until only files/ is left holding at
        // most two entries and the app folder is gone.
        for (int i = 0; i < 100 && (Host.gameFolder.list().length > 1 || files.list().length > 2 || appData.exists()); i++) Thread.sleep(20);
        assertEquals(Arrays.asList("files"), Arrays.asList(Host.gameFolder.list()));
        // TreeSet makes the test independent of the order File.list returns.
        assertEquals(new TreeSet<>(Arrays.asList("GTASAsf1.b", "gta_sa.set")), new TreeSet<>(Arrays.asList(files.list())));
        assertFalse(appData.exists());
    }
}
