/*
 * Sets a button's text colour or recolours its background; only the background method has real
 * logic.
 */
package com.quaradex.cleomodmaster.utils;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours a button's background and text.
 */
public class ButtonColorUtil {

    private static final String TAG = ButtonColorUtil.class.getSimpleName();

    /**
     * Tints the button's own background, so its shape stays; a button without a background gets
     * a plain colour. A later setBackground/setBackgroundColor replaces the tinted drawable.
     */
    public static void setBackgroundButton(Button button, int color) {
        Drawable background = button.getBackground();
        if (background == null) {
            button.setBackgroundColor(color);
            return;
        }
        // mutate gives this button its own drawable state, so the tint does not spread to other
        // views sharing the same drawable resource.
        Drawable tinted = DrawableCompat.wrap(background.mutate());
        // Wrapping through DrawableCompat lets setTint work across platform versions.
        DrawableCompat.setTint(tinted, color);
        button.setBackground(tinted);
    }

    public static void setTextColorButton(Button button, int color) {
        button.setTextColor(color);
    }
}
