package com.caldevel.android.ad.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AdUtils {

    /**
     * Width of the screen in dp, from the system display metrics (no Context needed).
     */
    public static float getScreenWidthInDp() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
