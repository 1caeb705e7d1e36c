// Stand-in for the Google Mobile Ads SDK, which cannot be had here (no registry serves it):
// requests are built for real, every load reports "no fill" (code 3) on the main Looper.
// Here it is only the key under which AdRequest keeps the AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
