// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the price of a shown ad, eCPM in
// cents, and the slot it filled.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String slotId, String ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }
}
