package com.zennerio.app.base;

import android.app.Application;

import androidx.annotation.NonNull;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.arialyy.aria.core.Aria;
import com.base.https.EasyHttp;
import com.base.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

/**
 * The application: sets up storage, toasts and the downloader before any screen starts, and gives
 * Coil the app's HTTP client so image loads take the same route as the app's requests.
 */
public final class MApplication extends Application implements ImageLoaderFactory {

  @Override
  public void onCreate() {
    super.onCreate();
    // All three must be set up before any screen uses storage, toasts or downloads.
    MMKV.initialize(this);
    ToastUtils.init(this);
    Aria.init(this);
  }

  @NonNull
  @Override
  public ImageLoader newImageLoader() {
    // Coil calls this once, when the first image is loaded.
    return new ImageLoader.Builder(this).okHttpClient(EasyHttp.getClient()).build();
  }
}
