package com.zennerio.app.ui.callback2;

import com.zennerio.app.ui.adapter.TypeSubAdapter;

/**
 * Marks the classify sub grid as clickable; TypeSubClickListener opens the image list.
 */
public final class TypeSubCallback implements TypeSubAdapter.TypeSubListener {

    /**
     * One shared, stateless instance. TypeSubClickListener only checks that a listener is set, so
     * its presence alone enables taps.
     */
    public static final TypeSubCallback INSTANCE = new TypeSubCallback();
}
