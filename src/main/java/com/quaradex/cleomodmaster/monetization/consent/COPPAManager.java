/*
 * Turns the stored user age into the three values used by the AdMob request configuration and the
 * consent request. Each getter reads the age again through getAge, so a changed age applies to the
 * next request.
 */
package com.quaradex.cleomodmaster.monetization.consent;

import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.quaradex.cleomodmaster.monetization.ads.yandex.UserAgeManager;

/**
 * AdMob request settings for the user's stored age (UserAgeManager, default 18): under 13 is
 * child-directed with rating G, under 16 is under the age of consent, under 18 gets rating T,
 * adults MA.
 */
public class COPPAManager {
    private static final String TAG = COPPAManager.class.getSimpleName();

    private static final int CHILD_AGE = 13;
    private static final int CONSENT_AGE = 16;
    private static final int ADULT_AGE = 18;

    public static String getMaxAdContentRating() {
        int age = getAge();
        // Example: age 15 is not under 13 but is under 18, so the rating is T; it is also under
        // 16, so under-age-of-consent is true.
        if (age < CHILD_AGE) return RequestConfiguration.MAX_AD_CONTENT_RATING_G;
        if (age < ADULT_AGE) return RequestConfiguration.MAX_AD_CONTENT_RATING_T;
        return RequestConfiguration.MAX_AD_CONTENT_RATING_MA;
    }

    public static int isChildDirectedTreatment() {
        return getAge() < CHILD_AGE
                ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE;
    }

    public static int getTagForUnderAgeOfConsent() {
        return getAge() < CONSENT_AGE
                ? RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                : RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE;
    }

    private static int getAge() {
        String age = UserAgeManager.getUserAgeForYandex();
        try {
            // trim tolerates surrounding spaces. A null string throws NullPointerException at
            // trim, which is caught together with non-numbers, so both fall back to the default.
            return Integer.parseInt(age.trim());
        } catch (NullPointerException | NumberFormatException e) {
            Log.d(TAG, "getAge: bad stored age " + age);
            // This parse is not guarded and relies on defValue being a valid integer.
            return Integer.parseInt(UserAgeManager.defValue);
        }
    }
}
