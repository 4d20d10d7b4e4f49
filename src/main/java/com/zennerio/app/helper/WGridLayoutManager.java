package com.zennerio.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout manager the wallpaper grids use (span count given by the caller).
 */
public class WGridLayoutManager extends GridLayoutManager {

  public WGridLayoutManager(Context context, int spanCount) {
    // Adds nothing to GridLayoutManager, so it is vertical and not reversed by default.
    super(context, spanCount);
  }
}
