// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a native ad the app renders itself, built from
// one inventory creative. Registered views report click on a tap and show when the container reaches
// the screen; a video ad's video view is a solid placeholder that says whether it plays with sound.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final long posId;
    private final int materialType;
    private final int interactionType;
    private final int ecpm;

    KsNativeAd(long posId, int[] creative) {
        this.posId = posId;
        materialType = creative[0];
        interactionType = creative[1];
        ecpm = creative[2];
    }

    public String getAdSource() {
        return "快手联盟";
    }

    public String getAdDescription() {
        return "快手广告 · 广告位 " + posId;
    }

    public String getAppIconUrl() {
        return KsStandIn.IMAGE;
    }

    public String getAppName() {
        return interactionType == 1 ? "快手极速版" : null;
    }

    public float getAppScore() {
        return interactionType == 1 ? 4.5f : 0f;
    }

    /** 1 download, 2 landing page. */
    public int getInteractionType() {
        return interactionType;
    }

    public String getActionDescription() {
        return interactionType == 1 ? "立即安装" : null;
    }

    /** 1 video, 2 single image, 3 group of three. */
    public int getMaterialType() {
        return materialType;
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        for (int i = materialType == 3 ? 3 : materialType == 2 ? 1 : 0; i > 0; i--) images.add(new KsImage(KsStandIn.IMAGE));
        return images;
    }

    public KsImage getVideoCoverImage() {
        return materialType == 1 ? new KsImage(KsStandIn.IMAGE) : null;
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        if (materialType != 1) return null;
        return KsStandIn.placeholder(context, config.isVideoSoundEnable() ? "视频 有声" : "视频 静音", null, null, null);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        KsStandIn.whenShown(container, () -> listener.onAdShow(this));
    }

    /** eCPM in cents, -1 when the creative has no price. */
    public int getECPM() {
        return ecpm;
    }
}
