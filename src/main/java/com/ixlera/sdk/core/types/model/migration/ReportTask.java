/*
 * Logs a version change: a first-run line when mode is -1, otherwise the version code the SDK was
 * updated from.
 */
package com.ixlera.sdk.core.types.model.migration;

import com.ixlera.sdk.core.utils.Log2;

/**
 * Logs the version change.
 */
public class ReportTask extends MigrationTask {

    public ReportTask(int mode) {
        super(mode);
    }

    @Override
    public void execute() {
        Log2.info(mode == -1 ? "Ixlera SDK first run" : "Ixlera SDK updated from version code " + mode);
    }
}
