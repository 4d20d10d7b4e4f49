/*
 * Checks whether a downloaded image file is present on disk.
 */
package com.zennerio.app.helper;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks for downloaded images.
 */
public class FileUtils {

  /**
   * False for a null or empty path.
   */
  public static boolean isFileExists(String filePath) {
    return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
  }
}
