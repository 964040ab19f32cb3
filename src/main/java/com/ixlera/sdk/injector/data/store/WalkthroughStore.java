package com.ixlera.sdk.injector.data.store;

/**
 * What the injector keeps of the in-app content Ixlera sent the current client: walkthroughs,
 * banners and pushes, by id (raw JSON).
 */
public interface WalkthroughStore {

    void putWalkthrough(String id, String json);

    /** The last walkthrough stored, or null. */
    String getLatestWalkthroughId();

    void putBanner(String id, String json);

    void putPush(String id, String json);

    void clearWalkthroughs();

    void clearBanners();

    void clearPushes();
}
