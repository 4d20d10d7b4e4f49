package common.app.core.ui.activity;

import android.view.View;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.adapter.ImageAdapter;

/**
 * Image grid listeners of the list screens; CLICK opens the tapped image's detail.
 */
public final class ImageItemListeners implements ImageAdapter.ImageClickListener {

    /**
     * Holds no state, so one shared instance serves every adapter.
     */
    public static final ImageItemListeners CLICK = new ImageItemListeners();

    @Override
    public void onItemClick(View view, ImagesData imgData) {
        // Starts the detail from the tapped view's own context.
        ImageDetailActivity.launch(view.getContext(), imgData);
    }
}
