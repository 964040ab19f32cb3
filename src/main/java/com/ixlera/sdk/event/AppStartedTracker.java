/*
 * Builds an AppStarted event from SDK, app, device and network data and sends it through Tracker
 * when general settings become enabled. The tracker listens to both SessionRegistry and
 * SettingsManager. A SessionRegistry notification sets a flag that suppresses the send, so the
 * event goes out only if the general-settings flag arrives as true before any session registry
 * change.
 */
package com.ixlera.sdk.event;

import android.graphics.Point;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.manager.security.RootChecker;
import com.ixlera.sdk.core.manager.settings.SessionRegistry;
import com.ixlera.sdk.core.manager.settings.SettingsListener;
import com.ixlera.sdk.core.manager.settings.SettingsManager;
import com.ixlera.sdk.core.manager.settings.SettingsSource;
import com.ixlera.sdk.core.utils.DeviceInfo;
import com.ixlera.sdk.core.utils.NetworkInfo;
import com.ixlera.sdk.core.utils.SdkInfo;
import com.ixlera.sdk.event.model.interaction.AppStartedEvent;

import java.util.HashMap;

public class AppStartedTracker implements SettingsListener {
    /**
     * Becomes true on the first SessionRegistry notification and is never reset here, so from then
     * on onGeneralSettingsChanged sends nothing.
     */
    private boolean settingsReady = false;

    /**
     * Construction alone subscribes this instance to both singletons, so they hold a reference to
     * it.
     */
    public AppStartedTracker() {
        registerListeners();
    }

    private void sendAppStartedEvent() {
        // Uses the origin APP_STARTED for the automatic send; other callers of
        // createAppStartedEvent can pass their own origin.
        AppStartedEvent event = createAppStartedEvent("APP_STARTED");
        Tracker.send(event);
    }

    /**
     * Reads the static device, SDK and network state at call time, so the values are those current
     * when this runs. The resolution is formatted as width x height: a Point of 1080 and 2340
     * gives 1080x2340.
     */
    public AppStartedEvent createAppStartedEvent(String origin) {

        Point deviceResolution = DeviceInfo.getScreenResolution();

        AppStartedEvent appStarted = new AppStartedEvent("AppStarted",
                new TrackerParams.Builder()
                        .add("currentSDKVersion", "4.1.0")
                        .add("lastSDKVersion", SdkInfo.Stored.lastVersion)
                        .add("sdkVersionCode", "123")
                        .add("applicationName", DeviceInfo.getApplicationName(Ixlera.getApplicationContext()))
                        .add("version", DeviceInfo.getVersionName())
                        .add("appVersionCode", DeviceInfo.getVersionCode())
                        .add("deviceId", DeviceInfo.getDeviceId())
                        .add("deviceModel", DeviceInfo.DeviceProfile.model)
                        .add("deviceManufacturer", DeviceInfo.DeviceProfile.manufacturer)
                        .add("deviceResolution", deviceResolution.x + "x" + deviceResolution.y)
                        .add("deviceType", DeviceInfo.DeviceProfile.type)
                        .add("os", DeviceInfo.DeviceProfile.os)
                        .add("osVersion", DeviceInfo.DeviceProfile.osVersion)
                        .add("osLanguage", DeviceInfo.DeviceProfile.osLanguage)
                        .add("systemPushConsent", DeviceInfo.DeviceProfile.pushConsent)
                        .add("backgroundRestricted", DeviceInfo.isBackgroundRestricted())
                        .add("networkType", NetworkInfo.State.networkType)
                        .add("deviceRooted", RootChecker.isDeviceRooted())
                        .add("origin", origin)
                        .build());

        // Each network field below is optional and is put into params only when non-null, so a
        // missing value leaves the key out instead of storing null.
        String networkCountry = NetworkInfo.State.networkCountry;

        if(networkCountry != null) {
            appStarted.params.put("networkCountry", networkCountry);
        }

        String cellType = NetworkInfo.State.cellType;

        if(cellType != null) {
            appStarted.params.put("cellType", cellType);
        }

        String cellCarrier = NetworkInfo.State.cellCarrier;

        if(cellCarrier != null) {
            appStarted.params.put("cellCarrier", cellCarrier);
        }

        String cellCountry = NetworkInfo.State.cellCountry;

        if(cellCountry != null) {
            appStarted.params.put("cellCountry", cellCountry);
        }

        String cellRoaming = NetworkInfo.State.cellRoaming;

        if(cellRoaming != null) {
            appStarted.params.put("cellRoaming", cellRoaming);
        }

        return appStarted;
    }

    @Override
    public void onSettingsChanged(SettingsSource source, HashMap<String, Object> changedFields) {
        // Compares the exact runtime class, so a subclass of SessionRegistry or SettingsManager
        // would not be recognized.
        if (source.getClass() == SessionRegistry.class) {
            settingsReady = true;
        }
        if (source.getClass() == SettingsManager.class) {
            // Changes from SettingsManager that lack this key are ignored.
            if (changedFields.containsKey("general_settings_enabled")) {
                onGeneralSettingsChanged((Boolean) changedFields.get("general_settings_enabled"));
            }
        }
    }

    private void onGeneralSettingsChanged(Boolean enabled) {
        // For example, enabled true with no earlier session registry notification sends once; the
        // same change after such a notification sends nothing.
        if (!settingsReady && enabled) {
            sendAppStartedEvent();
        }
    }

    private void registerListeners() {
        SessionRegistry.getInstance().addListener(this);
        SettingsManager.getInstance().addListener(this);
    }
}
