package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV's key-value store (com.tencent:mmkv). The real store needs its native
 * library, which the JVM host can't load; this one keeps the same keys in the app's
 * SharedPreferences file "mmkv.default". Only the members the app calls.
 */
public class MMKV {

  private static Context appContext;
  private static MMKV defaultInstance;

  private final SharedPreferences prefs;

  private MMKV(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /** Must be called once (in the Application) before defaultMMKV(); returns the store's folder. */
  public static String initialize(Context context) {
    appContext = context.getApplicationContext();
    defaultInstance = null;
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  public static MMKV defaultMMKV() {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    if (defaultInstance == null) {
      defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }
    return defaultInstance;
  }

  public boolean encode(String key, String value) {
    return prefs.edit().putString(key, value).commit();
  }

  public boolean encode(String key, boolean value) {
    return prefs.edit().putBoolean(key, value).commit();
  }

  public String decodeString(String key) {
    return prefs.getString(key, null);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }
}
