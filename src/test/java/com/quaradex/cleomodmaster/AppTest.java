/*
 * Checks which ad network each language uses and when the app-open ad is asked for, driving real
 * activities under Robolectric after Host.install prepares a fresh temporary folder. Ad traffic is
 * read from static request counters on the AdMob and Yandex MobileAds classes. These counters keep
 * growing across actions, so each check reads them before an action and compares the difference
 * once Screen.settle has run the posted work.
 */
package com.quaradex.cleomodmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.quaradex.cleomodmaster.activity.CategoryActivity;
import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 14: ads go to the language's network and no-fill leaves the screens working; the app-open rule. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static int admob() {
        return com.google.android.gms.ads.MobileAds.requests;
    }

    private static int yandex() {
        return com.yandex.mobile.ads.common.MobileAds.requests;
    }

    @Test
    public void categoryAsksTheLanguagesNetworkAndStillShowsItsMods() throws Exception {
        Host.install(temp.getRoot());
        String firstMod = new JSONArray(new String(Files.readAllBytes(
                Paths.get("src/main/assets/json/en/withcleo/gameplay.json")), "UTF-8")).getJSONObject(0).getString("name");
        // Each pair is a locale qualifier and the label of the Gameplay category as the main
        // screen shows it in that locale; tapping the label opens the category.
        String[][] languages = {{"en", "Gameplay"}, {"ru", "Геймплей"}};
        for (String[] language : languages) {
            // Set before the activity is built, so MainActivity and the category screen resolve
            // their resources in this language.
            RuntimeEnvironment.setQualifiers(language[0]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.settle();
            // Read after the main screen settles, so only requests made by opening the category
            // are counted.
            int admob = admob(), yandex = yandex();
            Screen.tap(main, language[1]);
            // The intent the tap started is used to build the category screen, so it gets the same
            // extras MainActivity sent.
            CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Screen.settle();
            boolean ru = language[0].equals("ru");
            assertEquals(language[0], ru, App.getLocaleru());
            // For ru the expected counts are 0 AdMob and 1 Yandex request; for en they are 1 and
            // 0.
            assertEquals(language[0], ru ? 0 : 1, admob() - admob);
            assertEquals(language[0], ru ? 1 : 0, yandex() - yandex);
            // The name comes from the English gameplay list, and both the en and ru screens are
            // expected to list it.
            assertTrue(language[0], Screen.texts(screen.getWindow().getDecorView()).contains(firstMod));
        }
    }

    @Test
    public void appOpenAdWaitsWhileThePermissionFlowOrAnInterstitialHoldsTheScreen() throws Exception {
        Host.install(temp.getRoot());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();

        // The folder picker covers the app and returns: no app-open ad.
        main.get().requestOpenCheater();
        assertEquals(0, backAndForth(main));
        // An interstitial is on screen while the app goes away and back: no app-open ad.
        App.setScreenAlreadyBusyByInter(true);
        assertEquals(0, backAndForth(main));
        // Dismissed: the next return asks for the app-open ad (none is held, so it loads one).
        App.setScreenAlreadyBusyByInter(false);
        assertEquals(1, backAndForth(main));
    }

    /** Sends the app to the background and back; returns the AdMob requests that made. */
    private static int backAndForth(ActivityController<MainActivity> main) throws InterruptedException {
        int before = admob();
        // Pause then stop, followed by restart then resume, is the lifecycle order Android uses
        // when an app leaves the foreground and comes back.
        main.pause().stop();
        main.restart().resume();
        // Settling before the second reading lets any ad request posted by the resume run and be
        // counted.
        Screen.settle();
        return admob() - before;
    }

}
