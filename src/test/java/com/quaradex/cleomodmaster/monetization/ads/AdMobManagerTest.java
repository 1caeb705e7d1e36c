/*
 * Sets the stored age through UserAgeManager and the CCPA flag through SharedPreferenceManager,
 * then recomputes the ad request settings. The results are read back from MobileAds and from the
 * AdMob adapter extras of the request. The second test shows an AdMob and a Yandex banner in
 * unattached layouts and records which listener callbacks fire once the main looper is idle.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.UserAgeManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexBanner;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The request settings the ad networks get follow the stored age (default 18) and the CCPA opt-out. */
@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {

    @Test
    public void requestSettingsFollowStoredAgeAndOptOut() {
        // Before any set call, the stored age reads as 18.
        assertEquals("18", UserAgeManager.getUserAgeForYandex());
        assertEquals("18", YandexManager.getRequest().getAge());
        // At 18 the content rating cap is MA, neither child-directed nor under-age tagging
        // applies, and there is no rdp extra.
        assertRequest("MA", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE, null);

        UserAgeManager.setUserAgeForYandex("15");
        // At 15, child-directed stays off, but the request is tagged as under the age of consent
        // and the cap drops to T.
        assertRequest("T", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, null);

        UserAgeManager.setUserAgeForYandex("10");
        // The opt-out is stored under this key; once it is set, the AdMob extras carry rdp with
        // the value 1.
        SharedPreferenceManager.getInstance().putBoolean("ccpa_restricted_data_processing", true);
        assertEquals("10", YandexManager.getRequest().getAge());
        // At 10 every restriction applies: rating G and both tags true.
        assertRequest("G", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, "1");

        // The preferences object outlives this test's application: put the defaults back.
        UserAgeManager.setUserAgeForYandex(UserAgeManager.defValue);
        SharedPreferenceManager.getInstance().putBoolean("ccpa_restricted_data_processing", false);
    }

    @Test
    public void bannerListenersHearOnlyTheLoadResult() {
        // MainActivity is set up first so both banners are built on a live activity.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdMobBanner adMob = new AdMobBanner(activity);
        // onLoad is left empty so that only load results are recorded; the expected list also
        // fixes AdMob's result before Yandex's.
        adMob.setBannerListener(new AdMobBanner.BannerListener() {
            public void onLoad() {}
            public void onLoaded() { heard.add("AdMob loaded"); }
            public void onFailed() { heard.add("AdMob failed"); }
        });
        adMob.show(new FrameLayout(activity));
        YandexBanner yandex = new YandexBanner(activity);
        yandex.setBannerListener(new YandexBanner.BannerListener() {
            public void onLoaded() { heard.add("Yandex loaded"); }
            public void onFailed() { heard.add("Yandex failed"); }
        });
        yandex.show(new FrameLayout(activity));
        // A single idle delivers the results both banners posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in networks fill no ad.
        assertEquals(Arrays.asList("AdMob failed", "Yandex failed"), heard);
    }

    private static void assertRequest(String rating, int childDirected, int underAge, String rdp) {
        // This must run first: it reads the current age and opt-out and pushes them into
        // MobileAds, which the getters below then report.
        AdMobManager.setRequestConfiguration();
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(rating, configuration.getMaxAdContentRating());
        assertEquals(childDirected, configuration.getTagForChildDirectedTreatment());
        assertEquals(underAge, configuration.getTagForUnderAgeOfConsent());
        // A null rdp means the key is absent from the AdMobAdapter extras.
        assertEquals(rdp, AdMobManager.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("rdp"));
    }
}
