package com.zennerio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line search box whose keyboard action is "search"; reset() ends the typing session
 * (focus and soft keyboard) before a keyword chosen from a list is searched.
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single-line keeps Enter from inserting a line, so the keyboard shows the search action.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void reset() {
        clearFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened implicitly or by the user.
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
