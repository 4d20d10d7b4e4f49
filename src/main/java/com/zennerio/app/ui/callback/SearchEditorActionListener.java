/*
 * Runs a search when the keyboard's search action is pressed in the search box.
 */
package com.zennerio.app.ui.callback;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennerio.app.ui.activity.SearchActivity;

/**
 * 键盘搜索键：搜索输入框里的词并写入历史；空输入不搜索
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the system handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The text is trimmed, so a box holding only spaces counts as empty.
        String keyword = v.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            activity.keyword = keyword;
            activity.doSearch(true);
        }
        // The action is reported as handled even for empty input, so in that case the search key
        // does nothing further.
        return true;
    }
}
