// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a native ad the app renders
// itself. Image mode 3 is one large image, 4 a group of three, 5 a video (its view is a solid
// placeholder). Registered views report click on a tap and show when the container reaches the screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    private final Context context;
    private final AdSlot slot;
    private final int imageMode;

    TTFeedAd(Context context, AdSlot slot, int imageMode) {
        this.context = context;
        this.slot = slot;
        this.imageMode = imageMode;
    }

    public String getTitle() {
        return "穿山甲广告";
    }

    public String getDescription() {
        return "广告位 " + slot.codeId;
    }

    public int getImageMode() {
        return imageMode;
    }

    /** Three images for a group, otherwise one (a video's cover). */
    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        for (int i = imageMode == 4 ? 3 : 1; i > 0; i--) images.add(new TTImage(StandIn.IMAGE));
        return images;
    }

    /** The video view of a video ad, null for image ads. */
    public View getAdView() {
        return imageMode == 5 ? StandIn.placeholder(context, 0xFF607D8B, null, null, null) : null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        StandIn.whenShown(container, () -> listener.onAdShow(this));
    }
}
