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
   * Never returns a drawable: after loading the error image it always throws a
   * NullPointerException, so callers must not rely on a result.
   */
  public Drawable getDrawable(ImageSpec image, ImageConfig config, TextView view) {
    ContextCompat.getDrawable(context, R.drawable.ic_image_picker_error);
    throw null;
  }
}
