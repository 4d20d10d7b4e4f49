/*
 * Handles a tap on a search history chip by searching for that chip's word.
 */
package com.zennerio.app.ui.callback;

import android.view.View;

import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.binder.ItemBinder;

/**
 * 搜索历史点击：用这条历史词搜索（已在历史中，不再写入）
 */
public final class RecordItemClickListener implements ItemBinder.OnItemClickListener {

    public final SearchActivity activity;

    public RecordItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemBinder itemBinder, View view, int position) {
        // The history binder's items are strings. The box is emptied and the keyboard closed, and
        // the word is shown as the hint rather than as editable text.
        String keyword = (String) itemBinder.items.get(position);
        activity.et_search.reset();
        activity.et_search.setText("");
        activity.et_search.setHint(keyword);
        activity.keyword = keyword;
        // SearchEditorActionListener passes true for typed words; false is used here for a word
        // taken from history.
        activity.doSearch(false);
    }
}
