/*
 * Stand-in for the hybrid-app host's conversion helpers: pixels to dips with the display's
 * density, and colour strings to colour ints.
 */
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;
import android.graphics.Color;

public class UZCoreUtil {

    public static int pixToDip(int pix) {
        return Math.round(pix / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
