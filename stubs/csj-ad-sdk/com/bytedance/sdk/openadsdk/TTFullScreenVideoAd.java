// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): an insert (full-screen) ad. Shown,
// it is the placeholder over the activity: show on display, click on a tap, close on "关闭".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(new MediationAdEcpmInfo(slot.codeId, StandIn.FULL_SCREEN_ECPM));
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.showFullScreen(activity, 0xFF2196F3, () -> listener.onAdShow(), () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
