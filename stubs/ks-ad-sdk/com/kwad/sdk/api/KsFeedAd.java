// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a template (SDK-rendered) feed ad. Its view is
// the placeholder: show when on screen, click on a tap, "关闭" reports the dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final int ecpm;
    private AdInteractionListener listener;

    KsFeedAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = KsStandIn.placeholder(context, "快手广告", "关闭", v -> listener.onAdClicked(), v -> listener.onDislikeClicked());
        KsStandIn.whenShown(view, () -> listener.onAdShow());
        return view;
    }

    /** eCPM in cents, -1 when the creative has no price. */
    public int getECPM() {
        return ecpm;
    }
}
