/*
 * Asks the User Messaging Platform to refresh consent information for an activity and then opens
 * its privacy options form. The under-age flag comes from COPPAManager, so the stored age decides
 * how the request is tagged. Both steps are asynchronous: the form opens only from the update's
 * success callback, and errors at either step are only logged.
 */
package com.quaradex.cleomodmaster.monetization.consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * GDPR consent through the consent SDK: update() refreshes the consent information and shows the
 * privacy options form again, so the user can change the choice.
 */
public class GDRPManager {
    private static final String TAG = GDRPManager.class.getSimpleName();

    private static GDRPManager instance;

    public static GDRPManager getInstance() {
        if (instance == null) {
            instance = new GDRPManager();
        }
        return instance;
    }

    private GDRPManager() {
    }

    public void update(Activity activity) {
        // A null activity returns before any SDK call, since both the update and the form need
        // one.
        if (activity == null) return;
        Log.d(TAG, "update");

        // COPPAManager returns the AdMob tag constant; comparing it with the TRUE constant yields
        // the boolean this builder takes.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(COPPAManager.getTagForUnderAgeOfConsent()
                        == RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> {
                    Log.d(TAG, "consent status " + consentInformation.getConsentStatus());
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
                        if (formError != null) Log.d(TAG, "form error: " + formError.getMessage());
                        else Log.d(TAG, "form dismissed");
                    });
                },
                formError -> Log.d(TAG, "consent info error: " + formError.getMessage()));
    }
}
