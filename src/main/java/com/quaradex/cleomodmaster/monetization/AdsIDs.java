/*
 * Central table of ad unit identifiers, with a test constant and a production constant for each ad
 * format, for both AdMob and Yandex. The AdMob classes in this package read the constants without
 * TEST in their names. For every AdMob pair, that constant is bound to its test counterpart, so
 * those classes request the test unit. Each Yandex pair holds two separate literals, except the
 * slider pair, whose two literals are identical.
 */
package com.quaradex.cleomodmaster.monetization;

public class AdsIDs {
    public final static String TEST_ADS_ID = "ca-app-pub-3940256099942544/5224354917";
    public final static String ADS_ID = TEST_ADS_ID;

    public final static String INTERSTITIAL_TEST_ID = "ca-app-pub-0000000000000000/2222222222";
    public final static String INTERSTITIAL_ID = INTERSTITIAL_TEST_ID;

    public final static String YA_INTERSTITIAL_TEST_ID = "demo-interstitial-yandex";
    public final static String YA_INTERSTITIAL_ID = "R-M-0000000-3";

    public final static String NATIVE_ADVANCE_TEST_ID = "ca-app-pub-0000000000000000/3333333333";
    public final static String NATIVE_ADVANCE_ID = NATIVE_ADVANCE_TEST_ID;

    public final static String YA_NATIVE_ADVANCE_TEST_ID = "demo-native-content-yandex";
    public final static String YA_NATIVE_ADVANCE_ID = "R-M-0000000-1";

    public final static String OPEN_APP_TEST_ID = "ca-app-pub-0000000000000000/4444444444";
    public final static String OPEN_APP_ID = OPEN_APP_TEST_ID;

    public final static String YA_OPEN_APP_TEST_ID = "demo-appopenad-yandex";
    public final static String YA_OPEN_APP_ID = "R-M-0000000-4";

    public final static String BANNER_TEST_ID = "ca-app-pub-0000000000000000/1111111111";
    public final static String BANNER_ID = BANNER_TEST_ID;

    public final static String YA_BANNER_TEST_ID = "demo-banner-yandex";
    public final static String YA_BANNER_ID = "R-M-0000000-2";

    public static final String YA_SLIDER_ADVANCE_TEST_ID = "R-M-1111111-2";
    public static final String YA_SLIDER_ADVANCE_ID = "R-M-1111111-2";


}
