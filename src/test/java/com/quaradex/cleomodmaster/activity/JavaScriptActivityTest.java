/*
 * Exercises the save-file page in JavaScriptActivity by playing the page's part from the test.
 * open installs the host, follows the Bonus page's Save file tool entry, registers the Downloads
 * provider and checks that the bundled index page was loaded. choose then drives the page's file
 * chooser and answers the request it starts. Chosen URIs reach the test through the callback
 * stored in chosen, and the document's display name comes from the static Downloads.name, so
 * choose sets that name before answering.
 */
package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.webkit.WebView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;
import com.quaradex.cleomodmaster.interfaces.MyJavascriptInterface;
import com.quaradex.cleomodmaster.provider.ViewDataProviderTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Job 10: the save-file tool, reached from the Bonus page. Robolectric's WebView runs no script, so
 * the test does what the bundled page does: asks for a file through the page's file input and hands
 * the read file back through MyAndroid.getFile.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A one-slot array lets the chooser callback lambda store the URIs it receives.
     */
    private final Uri[][] chosen = new Uri[1][];

    private ActivityController<JavaScriptActivity> open() throws Exception {
        Host.install(temp.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        Intent intent = ViewDataProviderTest.startFromBonus(main, "Save file tool");
        // Registered under the authority of the URI that choose returns, so a display-name query
        // for the chosen document reaches Downloads.
        Robolectric.setupContentProvider(Downloads.class, "downloads.example");
        ActivityController<JavaScriptActivity> controller = Robolectric.buildActivity(JavaScriptActivity.class, intent).setup();
        assertEquals("file:///android_asset/CheatMaster/index.html", shadowOf(web(controller.get())).getLastLoadedUrl());
        return controller;
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** The page's file input opens the chooser; the person picks the document, or closes the chooser (null). */
    private Uri choose(Activity activity, String document) {
        WebView web = web(activity);
        // The callback records whatever the activity hands back, including null; no chooser params
        // are passed.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Downloads.name = document;
        Uri uri = Uri.parse("content://downloads.example/document/7");
        // A null document closes the chooser with RESULT_CANCELED and no data; any other name
        // returns the fixed document URI.
        shadowOf(activity).receiveResult(chooser.intent, document == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                document == null ? null : new Intent().setData(uri));
        return uri;
    }

    /** A downloads provider: a document's URI holds an id, its display name is the file's name. */
    public static class Downloads extends ContentProvider {
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every URI gets the same one-row answer: only the display-name column holds a value,
            // set from name, and the other requested columns are null.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) row[i] = name;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void storesTheHandedBackSaveInTheGameFolder() throws Exception {
        JavaScriptActivity activity = open().get();
        Uri save1 = choose(activity, "GTASAsf1.b");
        // The page's callback must get exactly the chosen document's URI.
        assertArrayEquals(new Uri[]{save1}, chosen[0]);

        byte[] save = {1, 2, 3, 'S', 'A', 'V', 'E'};
        MyJavascriptInterface page = (MyJavascriptInterface) shadowOf(web(activity)).getJavascriptInterface("MyAndroid");
        // The save goes in as a base64 data URL without line breaks and must land as
        // files/GTASAsf1.b in the game folder.
        page.getFile("data:text/plain;base64," + Base64.encodeToString(save, Base64.NO_WRAP), "GTASAsf1.b");
        assertArrayEquals(save, Files.readAllBytes(new File(Host.gameFolder, "files/GTASAsf1.b").toPath()));
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A name climbing out with ../ must be refused silently: no toast, no new file in files,
        // and nothing at the GTASAsf2.b path checked above the app's external files folder.
        page.getFile("data:text/plain;base64,QQ==", "../../GTASAsf2.b");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("GTASAsf1.b"), Arrays.asList(new File(Host.gameFolder, "files").list()));
        assertFalse(new File(activity.getExternalFilesDir(null).getParentFile().getParentFile(), "GTASAsf2.b").exists());
    }

    @Test
    public void refusesAChoiceThatIsNotASave() throws Exception {
        ActivityController<JavaScriptActivity> controller = open();
        JavaScriptActivity first = controller.get();
        // A closed chooser hands the page no file.
        chosen[0] = new Uri[0];
        choose(first, null);
        assertNull(chosen[0]);

        chosen[0] = new Uri[0];
        choose(first, "notes.txt");
        Screen.settle();
        // A document whose name is not a save brings the bad_select toast and an empty URI array
        // for the page.
        assertEquals(first.getString(R.string.bad_select), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chosen[0].length);
        // The page is loaded anew in the recreated activity.
        assertNotSame(first, controller.get());
        assertEquals("file:///android_asset/CheatMaster/index.html", shadowOf(web(controller.get())).getLastLoadedUrl());
    }
}
