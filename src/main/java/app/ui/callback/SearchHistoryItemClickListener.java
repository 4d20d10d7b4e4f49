/*
 * Starts a search when a listed search term is tapped. The tapped string becomes the activity's
 * keyword and is shown as the search box hint with the box text cleared, then doSearch(true) runs.
 */
package app.ui.callback;

import android.view.View;

import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.binder.ItemBinder;

/**
 * @name SearchHistoryItemClickListener
 * @package com.zennerio.app.ui.callback
 * @description 搜索词项目点击
 **/
public class SearchHistoryItemClickListener implements ItemBinder.OnItemClickListener {

    public final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemBinder itemBinder, View view, int position) {
        // The binder's item at this position must be a String; any other type fails the cast.
        String keyword = (String) itemBinder.items.get(position);
        activity.et_search.reset();
        activity.et_search.setText("");
        activity.et_search.setHint(keyword);
        activity.keyword = keyword;
        activity.doSearch(true);
    }

}
