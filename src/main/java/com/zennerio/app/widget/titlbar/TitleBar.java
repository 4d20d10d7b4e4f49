/*
 * Builds a fixed-height title row entirely in code, with every child sized from one 48dp value,
 * then fills the texts from XML attributes and sends every child's click through one onClick to
 * the listener. Order matters in the constructor: the views are added first, the attributes are
 * read next, and the right view's visibility is set only once its text is known.
 */
package com.zennerio.app.widget.titlbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.base.R;

/**
 * A 48dp title row built in code: back arrow on the left, title in the middle (app:title), an
 * optional text button on the right (app:rightTitle). Clicks go to the OnTitleBarListener, which
 * is the hosting activity when it is one (MActivity is).
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    public final ImageView leftView;
    public final TextView titleView;
    public final TextView rightView;

    @Nullable
    public OnTitleBarListener listener;

    public TitleBar(Context context) {
        // Passes no attribute set, so the TypedArray lookup finds no XML values for the title or
        // the right text.
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels. At density 2.0 this is 96 px: the back arrow's square, the row height of
        // both texts, the title's side margins, and a third of it (32 px) as the right text's
        // padding.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        addView(leftView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER);
        // Equal margins of one arrow width on both sides keep the title centred and make a long
        // title ellipsize before it reaches the arrow.
        titleParams.leftMargin = titleParams.rightMargin = size;
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(0xFF333333);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(size / 3, 0, size / 3, 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getString(R.styleable.TitleBar_title));
        rightView.setText(array.getString(R.styleable.TitleBar_rightTitle));
        array.recycle();
        // isEmpty also covers a null text, so a missing attribute hides the right view and nothing
        // on the right can be clicked.
        rightView.setVisibility(TextUtils.isEmpty(rightView.getText()) ? GONE : VISIBLE);

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // Only a context that itself implements the interface is taken; a context wrapping the
        // activity fails this check and leaves listener null until it is set by hand.
        if (context instanceof OnTitleBarListener) {
            listener = (OnTitleBarListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps on all three children are dropped.
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public interface OnTitleBarListener {
        void onLeftClick(View view);

        void onTitleClick(View view);

        void onRightClick(View view);
    }
}
