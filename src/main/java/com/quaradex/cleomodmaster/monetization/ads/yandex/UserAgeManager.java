/*
 * Stores and reads the user age sent with Yandex ad requests, as a string in shared preferences
 * under "user_age_yandex", and returns "18" when nothing has been saved.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;

public class UserAgeManager {

    public static final String defValue = "18";

    public static void setUserAgeForYandex(String userAge) {
        SharedPreferenceManager.getInstance().putString("user_age_yandex", userAge);
    }

    public static String getUserAgeForYandex() {
        return SharedPreferenceManager.getInstance().getString("user_age_yandex", defValue);
    }
}
