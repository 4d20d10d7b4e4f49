package com.zennerio.app.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * View animations of the detail screen.
 */
public class AnimUtils {

  /**
   * The "shot" on the detail image: a quick shrink and spring back, like a camera snap. Built
   * here, started by the caller.
   */
  public static AnimatorSet initShotAnim(ImageView view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f),
        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f));
    // 600 ms for both axes together. The three values are spaced evenly, so it takes about 300 ms
    // down to 90% and 300 ms back.
    set.setDuration(600);
    return set;
  }
}
