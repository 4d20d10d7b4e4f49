// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a reward video ad. Shown, it is
// the placeholder over the activity: show on display, click on a tap; "关闭" ends the (still) video, so
// the reward arrives and then the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(new MediationAdEcpmInfo(slot.codeId, StandIn.REWARD_ECPM));
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.showFullScreen(activity, 0xFF9C27B0, () -> listener.onAdShow(), () -> listener.onAdVideoBarClick(), () -> {
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
