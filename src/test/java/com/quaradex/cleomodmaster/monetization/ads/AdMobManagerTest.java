package com.quaradex.cleomodmaster.monetization.ads;

import static org.junit.Assert.assertEquals;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.UserAgeManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request settings the ad networks get follow the stored age (default 18) and the CCPA opt-out. */
@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {

    @Test
    public void requestSettingsFollowStoredAgeAndOptOut() {
        assertEquals("18", UserAgeManager.getUserAgeForYandex());
        assertEquals("18", YandexManager.getRequest().getAge());
        assertRequest("MA", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE, null);

        UserAgeManager.setUserAgeForYandex("15");
        assertRequest("T", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, null);

        UserAgeManager.setUserAgeForYandex("10");
        SharedPreferenceManager.getInstance().putBoolean("ccpa_restricted_data_processing", true);
        assertEquals("10", YandexManager.getRequest().getAge());
        assertRequest("G", RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, "1");

        // The preferences object outlives this test's application: put the defaults back.
        UserAgeManager.setUserAgeForYandex(UserAgeManager.defValue);
        SharedPreferenceManager.getInstance().putBoolean("ccpa_restricted_data_processing", false);
    }

    private static void assertRequest(String rating, int childDirected, int underAge, String rdp) {
        AdMobManager.setRequestConfiguration();
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(rating, configuration.getMaxAdContentRating());
        assertEquals(childDirected, configuration.getTagForChildDirectedTreatment());
        assertEquals(underAge, configuration.getTagForUnderAgeOfConsent());
        assertEquals(rdp, AdMobManager.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("rdp"));
    }
}
