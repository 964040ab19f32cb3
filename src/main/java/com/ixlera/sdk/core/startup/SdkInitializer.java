/*
 * Runs the SDK start-up sequence against version info kept in SdkSettings. initialize compares the
 * code from getCurrentVersion with the stored code. When they match, it only makes sure KeyManager
 * reports active keys. Otherwise a first run resets invalid keys, a newer version runs the
 * TaskBatch migration, the keys are checked again, and the current version code and name are
 * stored. start runs initialize and then records the host application type on the single lazily
 * created instance.
 */
package com.ixlera.sdk.core.startup;

import com.ixlera.sdk.core.auth.SdkSettings;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

public class SdkInitializer {
    private boolean initialized = false;
    private boolean firstRun = false;
    private boolean versionChanged = false;
    private static SdkInitializer instance;
    private SdkSettings settings;

    /**
     * These flags are only ever set to true here. With a stored code of -1 and a larger current
     * code, firstRun and versionChanged are both set and initialized stays false, so initialize
     * runs key generation, migration, the key check and storing.
     */
    private void checkVersion() {
        ensureSettings();
        int currentVersion = getCurrentVersion();
        int savedVersion = getStoredVersionCode();

        if (currentVersion == savedVersion) {
            initialized = true;
        }
        // -1 means no version has been stored yet
        if (savedVersion == -1) {
            firstRun = true;
        }
        if (currentVersion > savedVersion) {
            versionChanged = true;
        }
    }

    private void generateKeysIfMissing() {
        if (!isKeysValid()) {
            KeyManager.getInstance().reset();
        }
    }

    private int getCurrentVersion() {
        return 123;
    }

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    private String getSavedVersion() {
        ensureSettings();

        return settings.getVersionName();
    }

    private int getStoredVersionCode() {
        ensureSettings();

        return settings.getVersionCode();
    }

    /**
     * Any exception from KeyManager counts as invalid keys, which leads the callers to reset.
     */
    private boolean isKeysValid() {
        boolean isValid;
        try {
            isValid = KeyManager.getInstance().isActive();
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    private void ensureKeysGenerated() {
        if (!isKeysValid()) {
            KeyManager.getInstance().reset();
        }
    }

    private void ensureSettings() {
        if (settings == null) {
            settings = SdkSettings.getInstance();
        }
    }

    private void storeVersion() {
        if (null == settings) {
            settings = SdkSettings.getInstance();
        }
        settings.setVersionCode(getCurrentVersion());
        settings.setVersionName("4.1.0");
    }

    /**
     * Gets the current and stored version codes. setPreviousVersionName runs before storeVersion,
     * so getSavedVersion still returns the old name here; settings is non-null because
     * checkVersion set it.
     */
    private void migrateData() {
        TaskBatch taskBatch = new TaskBatch(getCurrentVersion(), getStoredVersionCode());
        if (taskBatch.hasItems()) {
            taskBatch.executeAll();
        }
        settings.setPreviousVersionName(getSavedVersion());
    }


    public void start(HostApplicationType hostType) {
        this.initialize();
        this.setHostType(hostType);
    }

    /**
     * synchronized so that two threads can't interleave the check-and-store sequence on the shared
     * instance.
     */
    public synchronized void initialize() {
        checkVersion();
        if (initialized) {
            ensureKeysGenerated();
            return;
        }
        if (firstRun) {
            generateKeysIfMissing();
        }
        if (versionChanged) {
            migrateData();
        }

        verifyKeys();
        storeVersion();
    }

    /**
     * Unlike isKeysValid, this check doesn't catch exceptions, so one thrown by isActive
     * propagates out of initialize.
     */
    private void verifyKeys() {
        if (!KeyManager.getInstance().isActive()) {
            KeyManager.getInstance().reset();
        }
    }

    private void setHostType(HostApplicationType hostType) {
        ensureSettings();

        settings.setHostType(hostType.getHostType());
    }
}
