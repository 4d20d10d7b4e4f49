package com.base.action;

import com.base.R;

/**
 * Window animation styles a dialog can take through BaseDialog.Builder.setAnimStyle.
 */
public interface AnimAction {

    /** Grows from the centre on show and shrinks back on dismiss. */
    int ANIM_SCALE = R.style.core_ScaleAnimStyle;

    /** iOS alert style: settles from a slight zoom while fading in, fades out. */
    int ANIM_IOS = R.style.core_IOSAnimStyle;
}
