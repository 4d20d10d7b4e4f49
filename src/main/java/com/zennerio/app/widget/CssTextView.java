package com.zennerio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text can carry clickable, coloured phrases (the links of the agreement dialog).
 */
public class CssTextView extends AppCompatTextView {

    public CssTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the clickable spans receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection flash on a tapped phrase.
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Makes the first occurrence of text in the current text clickable through span, drawn in
     * color and underlined only when underline is true; text that isn't there changes nothing.
     */
    public void setClickableText(String text, ClickableSpan span, final boolean underline, final int color) {
        // Built from the current text, so call after setText; a later setText drops the spans.
        // Repeated calls stack phrases, since earlier spans are carried into the new
        // SpannableString.
        SpannableString spannable = new SpannableString(getText());
        // First match only, e.g. "Privacy" in "Terms and Privacy" gives start 10 and end 17.
        int start = spannable.toString().indexOf(text);
        if (start >= 0) {
            int end = start + text.length();
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set after the clickable span so its colour and underline win over the link defaults.
            spannable.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannable);
        }
    }
}
