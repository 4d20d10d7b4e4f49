/*
 * Reads the current width and height in pixels from the context's display metrics.
 */
package com.base.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getDisplayMetricsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayMetricsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
