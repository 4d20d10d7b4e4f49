package com.zennerio.app.helper;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value storage (consent, user id, favourites, search history, eCPM records) on
 * MMKV's default store; MMKV.initialize runs in the Application.
 */
public class MMKVUtils {

  /**
   * Built eagerly and holds no state. Every call goes to MMKV.defaultMMKV(), so it works only
   * after MMKV.initialize.
   */
  private static final MMKVUtils instance = new MMKVUtils();

  public static MMKVUtils get() {
    return instance;
  }

  public void putString(String key, String value) {
    MMKV.defaultMMKV().encode(key, value);
  }

  /** Returns null when nothing is stored under the key. */
  public String getString(String key) {
    return MMKV.defaultMMKV().decodeString(key);
  }

  public void putBoolean(String key, boolean value) {
    MMKV.defaultMMKV().encode(key, value);
  }

  /**
   * defaultValue is returned when the key was never written.
   */
  public boolean getBoolean(String key, boolean defaultValue) {
    return MMKV.defaultMMKV().decodeBool(key, defaultValue);
  }
}
