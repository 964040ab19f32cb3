package com.ixlera.sdk.injector;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.utils.Log2;
import com.ixlera.sdk.injector.data.store.WalkthroughStore;
import com.ixlera.sdk.injector.data.store.WalkthroughStoreFactory;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Static entry point for what Ixlera puts into the app. Its pushes carry a notification (shown on
 * the channels given at initialisation), a walkthrough or a banner (kept in the store for the
 * current client). This app has no walkthrough or banner screens, so those are only kept and
 * marked shown.
 */
public class Injector {

    private static boolean automatic;
    private static OnLocationUpdateListener locationUpdateListener = OnLocationUpdateListener.NULL;
    private static String defaultChannelId;
    private static String defaultChannelName;
    private static String highPriorityChannelId;
    private static String highPriorityChannelName;
    private static String loadedWalkthroughId;
    private static String shownWalkthroughId;

    public static void init(boolean automatic, OnLocationUpdateListener locationListener, String defaultChannelId,
                            String defaultChannelName, String highPriorityChannelId, String highPriorityChannelName) {
        Injector.automatic = automatic;
        Injector.locationUpdateListener = locationListener;
        Injector.defaultChannelId = defaultChannelId;
        Injector.defaultChannelName = defaultChannelName;
        Injector.highPriorityChannelId = highPriorityChannelId;
        Injector.highPriorityChannelName = highPriorityChannelName;
    }

    /** A payload is Ixlera's when its issuer says so. */
    public static boolean isIxleraPush(Map<String, String> data) {
        return data != null && IxleraPushKeys.IXLERA_ISSUER.getKey().equalsIgnoreCase(data.get(IxleraPushKeys.ISSUER.getKey()));
    }

    /** Shows or keeps what an Ixlera payload carries under "content", by its content type. */
    public static void handlePushPayload(Map<String, String> data) {
        if (!isIxleraPush(data)) {
            Log2.info("Not an Ixlera push payload");
            return;
        }
        String content = data.get(IxleraPushKeys.CONTENT.getKey());
        String contentType = data.get(IxleraPushKeys.CONTENT_TYPE.getKey());
        WalkthroughStore store = WalkthroughStoreFactory.getInstance();
        if (ContentType.getByType(contentType) == ContentType.WALKTHROUGH) {
            store.putWalkthrough(idOf(content), content);
        } else if (ContentType.getByType(contentType) == ContentType.TEMPLATE_BANNER) {
            store.putBanner(idOf(content), content);
        } else {
            store.putPush(idOf(content), content);
            IxleraNotification.createNotification(content, data, DefaultApiConfig.getInstance().getGson(),
                    Ixlera.getApplicationContext(), defaultChannelId, defaultChannelName, highPriorityChannelId,
                    highPriorityChannelName);
        }
    }

    /** Takes the latest walkthrough the store holds as the one to show. */
    public static void getWalkthrough() {
        loadedWalkthroughId = WalkthroughStoreFactory.getInstance().getLatestWalkthroughId();
    }

    public static boolean isLoadedWalkthroughUnique() {
        return loadedWalkthroughId != null && !loadedWalkthroughId.equals(shownWalkthroughId);
    }

    public static void showWalkthrough() {
        shownWalkthroughId = loadedWalkthroughId;
        Log2.info("Walkthrough " + loadedWalkthroughId + " marked shown");
    }

    /** Banners come with the client's pushes; a new session starts without the old ones. */
    public static void fetchBanners() {
        WalkthroughStoreFactory.getInstance().clearBanners();
    }

    private static String idOf(String content) {
        try {
            return new JSONObject(content).optString("id", String.valueOf(content.hashCode()));
        } catch (JSONException | NullPointerException e) {
            return String.valueOf(String.valueOf(content).hashCode());
        }
    }
}
