/*
 * A LinearLayoutManager that adds nothing of its own.
 */
package com.zennerio.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager the single-column lists use.
 */
public class WLinearLayoutManager extends LinearLayoutManager {

  /**
   * Orientation and reverseLayout go straight to LinearLayoutManager.
   */
  public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }
}
