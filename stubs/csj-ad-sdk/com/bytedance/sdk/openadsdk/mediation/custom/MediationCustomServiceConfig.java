// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): what the mediation console says
// about one custom-network slot: the network's slot id, the ad sub type, the style (1 template,
// 2 self-rendered) and the bidding type (1 client bidding).
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {

    private final String adnNetworkSlotId;
    private final int subAdType;
    private final int adStyleType;
    private final int biddingType;

    public MediationCustomServiceConfig(String adnNetworkSlotId, int subAdType, int adStyleType, int biddingType) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.subAdType = subAdType;
        this.adStyleType = adStyleType;
        this.biddingType = biddingType;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getSubAdtype() {
        return subAdType;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getBiddingType() {
        return biddingType;
    }
}
