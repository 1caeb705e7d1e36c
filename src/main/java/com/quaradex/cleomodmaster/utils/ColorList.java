/*
 * Colour constants as ARGB ints. Every value starts with alpha FF, so all are fully opaque. They
 * can be passed straight to setTextColor or to ButtonColorUtil.
 */
package com.quaradex.cleomodmaster.utils;

/**
 * ARGB colours used from code. Names shared with res/values/colors.xml have the same values.
 */
public class ColorList {
    public static final int YELLOW = 0xFFFFC107;
    public static final int RED = 0xFFF44336;
    public static final int GRAY = 0xFF9E9E9E;
    public static final int BLACK = 0xFF000000;
    public static final int GREEN = 0xFF4CAF50;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int RED_DARK = 0xFFB71C1C;
    public static final int RED_LIGHT = 0xFFE57373;
    public static final int BLUE_NORMAL = 0xFF2196F3;
    public static final int BLUE_EXTRA_LIGHT = 0xFFBBDEFB;
    public static final int BLUE_LIGHT = 0xFF64B5F6;
    public static final int BLUE_DARK = 0xFF0D47A1;
}
