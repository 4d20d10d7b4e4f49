package com.zennerio.app.helper;

/**
 * Small helpers for the about screen.
 */
public class Utils {

  /**
   * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9", a missing
   * part counts as 0): 1 when version1 is newer, -1 when older, 0 when equal.
   */
  public static int compareVersion(String version1, String version2) {
    String[] v1 = version1.split("\\.");
    String[] v2 = version2.split("\\.");
    for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
      // A part that is not a number, such as "2-beta", throws NumberFormatException. So does the
      // empty part in "1..2".
      int a = i < v1.length ? Integer.parseInt(v1[i].trim()) : 0;
      int b = i < v2.length ? Integer.parseInt(v2[i].trim()) : 0;
      if (a != b) {
        return a > b ? 1 : -1;
      }
    }
    return 0;
  }
}
