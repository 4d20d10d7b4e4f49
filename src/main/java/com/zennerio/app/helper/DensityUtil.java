package com.zennerio.app.helper;

import android.content.Context;

/**
 * dp to px conversion and the screen size in pixels.
 */
public class DensityUtil {

  public static int dp2px(Context context, float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which
    // gives 5 px.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int screenWidthPx(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int screenHeightPx(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
}
