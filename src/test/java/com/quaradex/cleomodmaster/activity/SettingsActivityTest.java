package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.ump.UserMessagingPlatform;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the toolbar's Settings opens the settings screen, whose entries start their intents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-mdpi")
public class SettingsActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void entriesStartTheirIntentsAndAboutShowsTheVersion() throws Exception {
        Host.install(temp.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screen.settle();
        assertTrue(Screen.texts(settings.getWindow().getDecorView()).contains("Settings"));

        Intent licenses = tap(settings, "Open source licenses");
        LicensesActivity list = Robolectric.buildActivity(LicensesActivity.class, licenses).setup().get();
        Screen.settle();
        Intent chooser = tap(list, list.getResources().getStringArray(R.array.library_names)[0]);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(list.getResources().getStringArray(R.array.library_links)[0], link.getDataString());

        Intent policy = tap(settings, "Privacy policy");
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), policy.getDataString());

        int consentRequests = UserMessagingPlatform.requests;
        tap(settings, "Ad consent");
        assertEquals(consentRequests + 1, UserMessagingPlatform.requests);

        Intent share = tap(settings, "Share");
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.quaradex.cleomodmaster"));

        Intent mail = tap(settings, "Write to us");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.support_mail), mail.getDataString());

        tap(settings, "About the app");
        PackageInfo info = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0);
        assertEquals(31, info.versionCode);
        assertEquals("1.1.12", info.versionName);
        String message = "Package: " + info.packageName + "\nVersion code: " + info.versionCode + "\nVersion: " + info.versionName;
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
    }

    /** Taps the row showing the text and returns the activity it started (null when none). */
    private static Intent tap(Activity activity, String text) throws InterruptedException {
        Screen.tap(activity, text);
        return shadowOf(activity).getNextStartedActivity();
    }

}
