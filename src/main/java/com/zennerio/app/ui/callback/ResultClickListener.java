package com.zennerio.app.ui.callback;

import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.adapter.SearchResultAdapter;

/**
 * Search result taps (see SearchResultClickListener): reaches the search screen.
 */
public final class ResultClickListener implements SearchResultAdapter.SearchResultListener {

    /**
     * SearchResultClickListener casts the adapter's listener to this class to read this field.
     */
    public final SearchActivity activity;

    public ResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
