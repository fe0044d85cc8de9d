package com.brarorel.app.utils;

import android.graphics.Color;

/**
 * Status bar colour helper.
 */
public class StatusBarUtil {

    /**
     * The opaque colour that color shows when drawn with the given alpha (0 to 1) over the black
     * status bar; alpha 1 gives color itself.
     */
    public static int calculateStatusColor(int color, float alpha) {
        int red = (int) (Color.red(color) * alpha + 0.5f);
        int green = (int) (Color.green(color) * alpha + 0.5f);
        int blue = (int) (Color.blue(color) * alpha + 0.5f);
        return Color.rgb(red, green, blue);
    }
}
