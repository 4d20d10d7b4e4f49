// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): its entry, which hands out the one ad loader.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
