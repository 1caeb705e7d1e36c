/*
 * Loads the bundled font from assets on the first call and keeps it in a static field, so every
 * later call reuses that one Typeface.
 */
package com.quaradex.cleomodmaster.utils;

import android.graphics.Typeface;

import com.quaradex.cleomodmaster.App;

public class FontUtil {


    public static Typeface defaultfont;

    public static Typeface getDefaultFont() {

        if (defaultfont == null)
            defaultfont = Typeface.createFromAsset(App.getContext().getAssets(), "font/aldrichregularru.ttf");

        return defaultfont;
    }

}
