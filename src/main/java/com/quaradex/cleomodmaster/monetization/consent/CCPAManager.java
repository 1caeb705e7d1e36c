/*
 * Reads the user's CCPA opt-out flag from the shared preferences, and gives false when the key was
 * never set. Nothing here writes it.
 */
package com.quaradex.cleomodmaster.monetization.consent;

import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;

/**
 * CCPA: whether the user opted out of the sale of their data. Kept in preferences under
 * "ccpa_restricted_data_processing", off by default.
 */
public class CCPAManager {
    private static final String TAG = CCPAManager.class.getSimpleName();

    private static final String KEY_RESTRICTED_DATA_PROCESSING = "ccpa_restricted_data_processing";

    public static boolean isRestrictedDataProcessing() {
        return SharedPreferenceManager.getInstance().getBoolean(KEY_RESTRICTED_DATA_PROCESSING, false);
    }
}
