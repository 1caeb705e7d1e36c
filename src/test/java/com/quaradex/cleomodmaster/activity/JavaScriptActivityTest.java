package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

    private final Uri[][] chosen = new Uri[1][];

    private ActivityController<JavaScriptActivity> open() throws Exception {
        Host.install(temp.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        Intent intent = ViewDataProviderTest.startFromBonus(main, "Save file tool");
        ActivityController<JavaScriptActivity> controller = Robolectric.buildActivity(JavaScriptActivity.class, intent).setup();
        assertEquals("file:///android_asset/CheatMaster/index.html", shadowOf(web(controller.get())).getLastLoadedUrl());
        return controller;
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** The page's file input opens the chooser; the person picks the document. */
    private Uri choose(Activity activity, String document) {
        WebView web = web(activity);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + document);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    @Test
    public void storesTheHandedBackSaveInTheGameFolder() throws Exception {
        JavaScriptActivity activity = open().get();
        Uri save1 = choose(activity, "GTASAsf1.b");
        assertArrayEquals(new Uri[]{save1}, chosen[0]);

        byte[] save = {1, 2, 3, 'S', 'A', 'V', 'E'};
        MyJavascriptInterface page = (MyJavascriptInterface) shadowOf(web(activity)).getJavascriptInterface("MyAndroid");
        page.getFile("data:text/plain;base64," + Base64.encodeToString(save, Base64.NO_WRAP), "GTASAsf1.b");
        assertArrayEquals(save, Files.readAllBytes(new File(Host.gameFolder, "files/GTASAsf1.b").toPath()));
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        page.getFile("data:text/plain;base64,QQ==", "../../GTASAsf2.b");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("GTASAsf1.b"), Arrays.asList(new File(Host.gameFolder, "files").list()));
        assertFalse(new File(activity.getExternalFilesDir(null).getParentFile().getParentFile(), "GTASAsf2.b").exists());
    }

    @Test
    public void refusesAChoiceThatIsNotASave() throws Exception {
        ActivityController<JavaScriptActivity> controller = open();
        JavaScriptActivity first = controller.get();
        choose(first, "notes.txt");
        Screen.settle();
        assertEquals(first.getString(R.string.bad_select), ShadowToast.getTextOfLatestToast());
        assertNull(chosen[0]);
        // The page is loaded anew in the recreated activity.
        assertNotSame(first, controller.get());
        assertEquals("file:///android_asset/CheatMaster/index.html", shadowOf(web(controller.get())).getLastLoadedUrl());
    }
}
