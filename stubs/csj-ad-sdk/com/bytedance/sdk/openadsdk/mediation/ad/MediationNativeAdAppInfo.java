// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the app behind a download ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Map;

public class MediationNativeAdAppInfo {

    private String appName;
    private String authorName;
    private long packageSizeBytes;
    private String permissionsUrl;
    private String privacyAgreement;
    private String versionName;
    private Map<String, String> permissionsMap;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * This stub can set only appName, so these getters always give null or 0, whereas the SDK
     * class has a setter for each field.
     */
    public String getAuthorName() {
        return authorName;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getVersionName() {
        return versionName;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }
}
