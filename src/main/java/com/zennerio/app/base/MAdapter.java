package com.zennerio.app.base;

import android.content.Context;

/**
 * The app's list adapter: an AppAdapter, used typed (MAdapter<T>) or raw with items cast in the holders.
 */
public abstract class MAdapter<T> extends AppAdapter<T> {

    /**
     * Adds nothing to AppAdapter; the context goes straight to it.
     */
    public MAdapter(Context context) {
        super(context);
    }
}
