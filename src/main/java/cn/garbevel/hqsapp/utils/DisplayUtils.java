/*
 * Converts dp and sp sizes to whole pixels using the system display metrics, which are read once
 * when the class loads.
 */
package cn.garbevel.hqsapp.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int dpToPx(float dpValue) {
        float density = 1;
        if (displayMetrics != null)
            density = displayMetrics.density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int spToPx(float spValue) {
        float scaledDensity = 1;
        if (displayMetrics != null)
            scaledDensity = displayMetrics.scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
