/*
 * Returns fixed build settings as constants: a release build type, the package name, version 1.0.0
 * with code 10000, debug and logging both off, and the API host.
 */
package com.zennerio.app.base;

public final class AppConfig {
  public static String getBuildType() {
    return "release";
  }

  public static String getPackageName() {
    return "com.yrsg.app";
  }

  public static String getVersionName() {
    return "1.0.0";
  }

  public static int getVersionCode() {
    return 10000;
  }

  public static boolean isDebug() {
    return false;
  }

  public static boolean isLogEnable() {
    return false;
  }

  public static String getHostUrl() {
    return "https://api-host.example";
  }
}
