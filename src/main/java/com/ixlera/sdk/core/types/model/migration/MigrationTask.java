package com.ixlera.sdk.core.types.model.migration;

/**
 * A step run once when the SDK version changes. mode is the version code stored before (-1 on
 * the first run).
 */
public abstract class MigrationTask {

    protected final int mode;

    protected MigrationTask(int mode) {
        this.mode = mode;
    }

    public abstract void execute();
}
