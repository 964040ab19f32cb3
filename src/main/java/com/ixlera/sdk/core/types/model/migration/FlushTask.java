package com.ixlera.sdk.core.types.model.migration;

import com.ixlera.sdk.core.startup.KeyManager;

/**
 * After an update from an earlier version, drops the key set made by that version so that a new
 * one is made.
 */
public class FlushTask extends MigrationTask {

    public FlushTask(int mode) {
        super(mode);
    }

    @Override
    public void execute() {
        if (mode != -1) {
            KeyManager.getInstance().reset();
        }
    }
}
