package com.base.listener;

/**
 * Hears a native ad view's show and click; adProviderType names the ad network.
 */
public interface NativeViewListener {

    /**
     * adProviderType is the same value that was passed to showNative.
     */
    void onAdShow(String adProviderType);

    void onAdClick(String adProviderType);
}
