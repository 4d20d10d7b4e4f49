/*
 * Opens the image detail screen for a tapped home banner item.
 */
package app.ui.callback2;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.fragment.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

public final class HomeBannerClickListener implements OnBannerListener {

    public final HomeFragment fragment;

    public HomeBannerClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

	@Override
	public final void OnBannerClick(Object item, int position) {
        // Banner items are expected to be ImagesData, as supplied by the adapter that
        // HomeBannerHttpListener installs. A null item opens nothing, and any other type fails the
        // cast.
        ImagesData data = (ImagesData) item;
        if (data != null) {
            ImageDetailActivity.launch(fragment.getContext(), data);
        }
	}

}
