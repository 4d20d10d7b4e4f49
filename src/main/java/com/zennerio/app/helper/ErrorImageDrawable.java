package com.zennerio.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennerio.app.R;
import com.text.image.ImageConfig;
import com.text.image.ImageSpec;

public class ErrorImageDrawable {

  private Context context;

  public ErrorImageDrawable(Context context) {
    this.context = context;
  }

  /**
   * Returns the error image for a span whose picture could not be loaded.
   */
  public Drawable getDrawable(ImageSpec image, ImageConfig config, TextView view) {
    return ContextCompat.getDrawable(context, R.drawable.ic_image_picker_error);
  }
}
