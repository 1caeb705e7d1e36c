// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int mWidth;
    private final int mHeight;

    private BannerAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** A sticky banner of the given width in dp. */
    public static BannerAdSize stickySize(Context context, int width) {
        // The context is ignored, unlike the SDK's computed height: a width of 320 dp gives 50,
        // and 729 or more gives 90.
        return new BannerAdSize(width, width > 728 ? 90 : 50);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return "BannerAdSize{" + mWidth + "x" + mHeight + "}";
    }
}
