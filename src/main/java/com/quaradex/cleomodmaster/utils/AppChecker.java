/*
 * Reports whether one fixed Android package is installed. It uses getApplicationInfo on Android 10
 * (API 29) and newer and getPackageInfo on older releases. Either lookup counts as found unless it
 * throws NameNotFoundException.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppChecker {
    /**
     * The one package every check in this class looks up.
     */
    private static final String packageName = "com.rockstargames.gtasa";

    public static boolean isAppInstalled(Context context) {
        if (isAtLeastVersionQ()) {
            return isAppInstalledAboveQ(context);
        } else {
            return isAppInstalledBelowQ(context);
        }
    }

    private static boolean isAppInstalledAboveQ(Context context) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isAppInstalledBelowQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Q is API level 29, so this is true on Android 10 and later.
     */
    private static boolean isAtLeastVersionQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
