package com.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the screens' lists and grids are laid out with; its callers use only
 * RecyclerView's own API (adapter, layout manager, item decorations).
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        // This adds nothing to RecyclerView, so layouts and callers treat it like a plain
        // RecyclerView.
        super(context, attrs);
    }
}
