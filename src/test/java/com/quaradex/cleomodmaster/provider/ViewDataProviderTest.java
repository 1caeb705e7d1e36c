/*
 * Exercises the Bonus tab end to end and calls ViewDataProvider.getView directly. tapOnBonus and
 * startFromBonus are shared with other test classes: they open the tab through its navigation item
 * and tap by visible text. For buttons that need the game folder, they also answer the folder
 * picker through Host and return the activity the app starts next. The first test checks the page
 * texts and a download whose bytes must match the served file. The second feeds JSON snippets for
 * each view type, covering nesting, missing fields and unknown types.
 */
package com.quaradex.cleomodmaster.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.json.JSONObject;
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
import java.util.List;

/** Job 8: the Bonus page built from bonus.json and its buttons; the view types ViewDataProvider knows. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataProviderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Opens the Bonus tab of the app and taps the button (or tab) showing this text. */
    public static void tapOnBonus(MainActivity activity, String text) throws InterruptedException {
        // The tab is opened through its navigation item, so the page is built the same way a user
        // reaches it.
        activity.findViewById(R.id.navigation_bonus).performClick();
        Screen.settle();
        Screen.tap(activity, text);
    }

    /** Taps a Bonus button that needs the game folder, grants it in the picker, and returns what the app starts. */
    public static Intent startFromBonus(MainActivity activity, String button) throws InterruptedException {
        tapOnBonus(activity, button);
        // The test fails unless the folder picker was answered.
        assertTrue(Host.answerFolderPicker(activity));
        Screen.settle();
        // Robolectric gives null when nothing was started, so callers get null rather than an
        // exception.
        return shadowOf(activity).getNextStartedActivity();
    }


    @Test
    public void bonusPageShowsItsViewsAndDownloadsIntoDownloads() throws Exception {
        // The prepared files live in the per-test temporary root and disappear when the rule
        // cleans up.
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        // Files is a tab within the Bonus page; the expected texts below include both the Tools
        // and Files tab titles.
        tapOnBonus(activity, "Files");
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        // texts.toString() is the failure message, so a mismatch prints everything that was shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tools", "Files", "Bonus pack",
                "A pack of extra files. It is saved to the Downloads folder of your phone.", "Download bonus pack", "Open the guide")));

        Screen.tap(activity, "Download bonus pack");
        // Polls for up to 40 settles, about 20 seconds, until any toast appears.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) Screen.settle();
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
        // The download lands in the public Downloads folder under its archive name and must match
        // the served file byte for byte.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bonus_pack.zip");
        assertArrayEquals(Files.readAllBytes(new File("src/test/host/mods.example/files/bonus_pack.zip").toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void buildsEachViewTypeAndNothingForAnUnknownOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unquoted keys and values are accepted by org.json's lenient parser.
        TextView text = (TextView) ViewDataProvider.getView(activity, new JSONObject("{type:text_view,text:Hello,size:20}"));
        assertEquals("Hello", text.getText().toString());
        // zoom:true selects ZoomageView, and the next case shows that omitting it gives a plain
        // ImageView.
        assertTrue(ViewDataProvider.getView(activity, new JSONObject("{type:image_view,zoom:true}")) instanceof ZoomageView);
        View image = ViewDataProvider.getView(activity, new JSONObject("{type:image_view}"));
        assertTrue(image instanceof ImageView && !(image instanceof ZoomageView));
        assertTrue(ViewDataProvider.getView(activity, new JSONObject("{type:native_view}")) instanceof LinearLayout);

        View expandable = ViewDataProvider.getView(activity, new JSONObject("{type:expandable_view,text_view:{text:Title},"
                + "content:[{type:text_view,text:Inside},{type:expandable_view,text_view:{text:Nested}}]}"));
        LinearLayout container = expandable.findViewById(R.id.container_layout);
        assertEquals("Title", ((TextView) expandable.findViewById(R.id.title_text_view)).getText().toString());
        // Both content items become children, with the nested expandable view counting as one.
        assertEquals(2, container.getChildCount());
        // Content starts collapsed, and a click on the expandable view itself shows it.
        assertEquals(View.GONE, container.getVisibility());
        expandable.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        // No title, a child of an unknown type, a button with no colour.
        View bare = ViewDataProvider.getView(activity, new JSONObject("{type:expandable_view,content:[{type:video_view},{type:button_view,text:Plain}]}"));
        // The video_view child is skipped, leaving only the button, and the missing title and
        // colour do not stop the build.
        assertEquals(1, ((LinearLayout) bare.findViewById(R.id.container_layout)).getChildCount());

        Button button = (Button) ViewDataProvider.getView(activity, new JSONObject("{type:button_view,text:Guide,color:'#FF0000',width:wrap,"
                + "on_click:{type:open_link,link:'guide.example/page'}}"));
        // width:wrap maps to a WRAP_CONTENT layout width.
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, button.getLayoutParams().width);
        button.performClick();
        // open_link starts a view intent whose data is the link with an http scheme added.
        assertEquals("http://guide.example/page", shadowOf(activity).getNextStartedActivity().getDataString());

        // At the top level, an unknown type gives null rather than a view.
        assertNull(ViewDataProvider.getView(activity, new JSONObject("{type:video_view}")));
    }
}
