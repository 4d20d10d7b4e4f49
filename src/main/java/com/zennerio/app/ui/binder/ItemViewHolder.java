package com.zennerio.app.ui.binder;

import android.view.View;
import android.widget.TextView;

/**
 * One chip view of an ItemBinder, with a shortcut for filling its text views.
 */
public class ItemViewHolder {

    public final View view;

    public ItemViewHolder(View view) {
        this.view = view;
    }

    /**
     * The id must name a TextView inside the chip; otherwise this throws a NullPointerException or
     * a ClassCastException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
