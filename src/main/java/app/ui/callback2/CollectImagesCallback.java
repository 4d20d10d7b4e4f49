/*
 * Implements the ImagesAdapter click listener for CollectFragment and holds the fragment, so item
 * handlers such as ImageDetailClickListener can reach it through the adapter.
 */
package app.ui.callback2;

import com.zennerio.app.ui.adapter.ImagesAdapter;
import com.zennerio.app.ui.fragment.CollectFragment;

public final class CollectImagesCallback implements ImagesAdapter.ImagesClickListener {

    public final CollectFragment fragment;

    public CollectImagesCallback(CollectFragment collectFragment) {
        fragment = collectFragment;
    }

}
