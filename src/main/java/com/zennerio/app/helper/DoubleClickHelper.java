package com.zennerio.app.helper;

import android.os.SystemClock;

/**
 * Detects a second press within 1.5 s of the previous one (back twice to leave).
 */
public class DoubleClickHelper {

  private static final long TIME = 1500;
  // Starts one window in the past so the very first press never counts as a double.
  private static long lastClickTime = -TIME;

  public static boolean isOnDoubleClick() {
    long now = SystemClock.uptimeMillis();
    if (now - lastClickTime < TIME) {
      // A double press does not reset the time, so a third quick press also counts as a double.
      return true;
    }
    lastClickTime = now;
    return false;
  }
}
