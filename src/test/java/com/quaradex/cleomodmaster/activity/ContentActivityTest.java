/*
 * Drives MainActivity through the Tap helper to a mod's ContentActivity and checks several flows:
 * the page itself, installing a plain mod, writing a vehicle model into gta3.img, cut-short
 * downloads and the favourites tab. Host.install prepares the game folder and the served files
 * under ContentHost.folder, and Host.answerFolderPicker completes the folder request each install
 * raises. Results are compared with the served zip archives, which unzip turns into a map of entry
 * name to bytes. Tap.until waits for the labels that mark each step finished.
 */
package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.ContentHost;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;
import com.quaradex.cleomodmaster.utils.DffUtilTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Jobs 4 to 7: a mod's page, installing a mod, installing a vehicle model, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContentActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void pageShowsDescriptionWithLinksAndFourRelatedMods() throws Exception {
        Host.install(temp.getRoot());
        ContentActivity page = Tap.openMod(Robolectric.buildActivity(MainActivity.class).setup().get(), 2, "AML Fixes", "Mission Skip").get();
        // Tapping the Description tab brings the text on screen for the isShown check.
        Screen.tap(page, "Description");

        TextView description = page.findViewById(R.id.descriptionTextView);
        assertTrue(description.isShown());
        // The link appears in the text only as its words, Installation guide; the URL lives in the
        // span checked below.
        assertEquals("Skip a mission after failing it three times.\nInstallation guide", description.getText().toString());
        Spanned text = (Spanned) description.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://mods.example/guide", links[0].getURL());
        // The span must cover exactly the link's words, not the whole text.
        assertEquals("Installation guide", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // Related mods are counted through the adapter, so rows off screen count too.
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.related_recycler_view)).getAdapter().getItemCount());

        // The toolbar's up arrow closes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void installCopiesTheModIntoTheGameFolderAndLaunchOpensTheGame() throws Exception {
        Host.install(temp.getRoot());
        ContentActivity page = Tap.openMod(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, "Global Packs", "Winter Edition").get();
        Screen.tap(page, "Install");
        Host.answerFolderPicker(page);
        // Launch game replaces Install when the copy has finished, so its appearance marks the end
        // of installing.
        Tap.until(() -> Screen.texts(page.getWindow().getDecorView()).contains("Launch game"));

        Map<String, byte[]> archive = unzip(new File(ContentHost.folder, "mods.example/files/woc_winter.zip"));
        for (Map.Entry<String, byte[]> entry : archive.entrySet()) {
            // Each archive entry must land byte for byte at the same relative path in the game
            // folder, and no copy may be left under the app's external files folder.
            assertArrayEquals(entry.getKey(), entry.getValue(), Files.readAllBytes(new File(Host.gameFolder, entry.getKey()).toPath()));
            assertFalse(new File(page.getExternalFilesDir(null), entry.getKey()).exists());
        }
        // The downloaded archive must be gone too.
        assertFalse(new File(page.getExternalFilesDir(null), "woc_winter.zip").exists());

        Screen.tap(page, "Launch game");
        Intent launch = shadowOf(page).getNextStartedActivity();
        // The launch targets the game's GameActivity by its full class name.
        assertEquals(Host.GAME_PACKAGE + ".GameActivity", launch.getComponent().getClassName());
    }

    @Test
    public void vehicleModIsWrittenIntoGta3ImgAndLaunchCopiesItToTexdb() throws Exception {
        Host.install(temp.getRoot());
        ContentActivity page = Tap.openMod(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, "DFF Vehicles", "Sports Coupe Z").get();
        // A vehicle mod first needs gta3.img, which this button fetches into the app's external
        // files folder.
        Screen.tap(page, "Download gta3.img file");
        Host.answerFolderPicker(page);
        Tap.until(() -> Screen.texts(page.getWindow().getDecorView()).contains("Install"));
        File img = new File(page.getExternalFilesDir(null), "gta3.img");
        // sabre.dff is read before installing so it can be shown unchanged afterwards.
        byte[] sabre = DffUtilTest.read(img).get("sabre.dff");

        Screen.tap(page, "infernus.dff"); // the replace chooser
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((EditText) chooser.findViewById(R.id.edittext)).setText("taxi");
        Screen.settle();
        ListView names = chooser.findViewById(R.id.list_view);
        shadowOf(names).performItemClick(0);
        Screen.tap(page, "Install");
        Tap.until(() -> Screen.texts(page.getWindow().getDecorView()).contains("Launch game"));

        Map<String, byte[]> archive = unzip(new File(ContentHost.folder, "mods.example/files/dff_sports_coupe.zip"));
        // Only the first 96 bytes of the img entry are compared, and the assertion requires that
        // to be the archived file's whole length; any bytes after them are not checked.
        assertArrayEquals(archive.get("infernus.dff"), Arrays.copyOf(DffUtilTest.read(img).get("taxi.dff"), 96));
        // The texture keeps its own name, infernus.txd, while the model went in as taxi.dff.
        assertArrayEquals(archive.get("infernus.txd"), Arrays.copyOf(DffUtilTest.read(img).get("infernus.txd"), 96));
        assertArrayEquals(sabre, DffUtilTest.read(img).get("sabre.dff"));

        while (shadowOf(page).getNextStartedActivity() != null) ; // the folder picker's request
        Screen.tap(page, "Launch game");
        // peek waits for the launch without taking it off the queue, so the next line can still
        // read it.
        Tap.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(Host.GAME_PACKAGE, shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        // Launching copies the working gta3.img into files/texdb of the game folder, byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(img.toPath()), Files.readAllBytes(new File(Host.gameFolder, "files/texdb/gta3.img").toPath()));
    }

    @Test
    public void aBaseArchiveCutShortGivesBackTheDownloadButton() throws Exception {
        Host.install(temp.getRoot());
        File served = new File(ContentHost.folder, "mods.example/gta3img/gta3img.zip");
        // The served base archive is cut to its first 150 bytes, so unpacking fails part way.
        Files.write(served.toPath(), Arrays.copyOf(Files.readAllBytes(served.toPath()), 150));
        ContentActivity page = Tap.openMod(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, "DFF Vehicles", "Sports Coupe Z").get();
        Screen.tap(page, "Download gta3.img file");
        Host.answerFolderPicker(page);
        // Unpacking has started (and the archive is removed once it ends).
        Tap.until(() -> new File(page.getExternalFilesDir(null), "gta3.img").exists() && !new File(page.getExternalFilesDir(null), "gta3img.zip").exists());

        // After the failure the download button is back and the loading layout is hidden, so the
        // person can try again.
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("Download gta3.img file"));
        assertFalse(page.findViewById(R.id.loading_layout).isShown());
    }

    @Test
    public void aModArchiveCutShortGivesBackTheInstallButton() throws Exception {
        Host.install(temp.getRoot());
        File served = new File(ContentHost.folder, "mods.example/files/woc_winter.zip");
        // Cut to 150 bytes, the mod archive still holds its first file, which the wait below
        // relies on.
        Files.write(served.toPath(), Arrays.copyOf(Files.readAllBytes(served.toPath()), 150));
        ContentActivity page = Tap.openMod(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, "Global Packs", "Winter Edition").get();
        Screen.tap(page, "Install");
        Host.answerFolderPicker(page);
        // Unpacking has started: the first file of the archive is written before the cut.
        Tap.until(() -> new File(page.getExternalFilesDir(null), "files/texdb/winter.txt").exists() && !page.findViewById(R.id.loading_layout).isShown());
        Screen.settle();

        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("Install"));
        assertFalse(page.findViewById(R.id.loading_layout).isShown());
    }

    @Test
    public void starredModShowsInTheFavoriteTab() throws Exception {
        Host.install(temp.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentActivity page = Tap.openMod(main, 0, "Vehicles", "Cruise Control").get();
        // The favorite menu item toggles the star: this click adds the mod, and the one below
        // removes it.
        shadowOf(page).clickMenuItem(R.id.favorite);
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.navigation_favorite);
        Screen.settle();
        List<String> texts = Screen.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Cruise Control"));
        Screen.tap(main, "Cruise Control");
        // The favourites row opens the mod's page, passing its title under the TITLE_TEXT_KEY
        // extra.
        assertEquals("Cruise Control", shadowOf(main).getNextStartedActivity().getStringExtra("TITLE_TEXT_KEY"));

        shadowOf(page).clickMenuItem(R.id.favorite);
        // Leaving the tab and coming back makes the favourites list load again, so the removal
        // shows.
        navigation.setSelectedItemId(R.id.navigation_home);
        Screen.settle();
        navigation.setSelectedItemId(R.id.navigation_favorite);
        Screen.settle();
        assertFalse(Screen.texts(main.getWindow().getDecorView()).contains("Cruise Control"));
    }

    private static Map<String, byte[]> unzip(File zip) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                // Directories are skipped; each file is keyed by its path inside the archive, and
                // those keys build the paths checked in the game folder.
                if (!entry.isDirectory()) files.put(entry.getName(), file.getInputStream(entry).readAllBytes());
            }
        }
        return files;
    }
}
