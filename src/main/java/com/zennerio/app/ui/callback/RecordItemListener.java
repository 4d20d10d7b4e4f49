package com.zennerio.app.ui.callback;

import com.zennerio.app.ui.activity.SearchActivity;

import app.ui.item.ImageStringBinder;

/**
 * The history chips' own action (the delete icon, see StringImageItemClickListener): reaches the
 * search screen.
 */
public final class RecordItemListener implements ImageStringBinder.ItemActionListener {

    /**
     * It implements no method, so the interface leaves none abstract; this reference is all the
     * class carries.
     */
    public final SearchActivity activity;

    public RecordItemListener(SearchActivity activity) {
        this.activity = activity;
    }
}
