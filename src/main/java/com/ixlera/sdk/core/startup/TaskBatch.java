/*
 * Builds a flush task and a report task, both given the mode value, and runs them in that order;
 * SdkInitializer passes the stored version code as mode.
 */
package com.ixlera.sdk.core.startup;

import com.ixlera.sdk.core.types.model.migration.FlushTask;
import com.ixlera.sdk.core.types.model.migration.MigrationTask;
import com.ixlera.sdk.core.types.model.migration.ReportTask;

import java.util.ArrayList;
import java.util.List;

public class TaskBatch {

    private List<MigrationTask> items;
    private int mode;

    public TaskBatch(int moduleTaskId, int mode) {
        this.mode = mode;
    }

    private List<MigrationTask> createItems() {
        List<MigrationTask> items = new ArrayList<>();
        FlushTask flushTask = new FlushTask(mode);
        ReportTask reportTask = new ReportTask(mode);

        items.add(flushTask);
        items.add(reportTask);
        return items;
    }

    /**
     * Builds a fresh two-item list on each call, so it always returns true; executeAll iterates
     * the list from the latest call, so this must be called first.
     */
    public boolean hasItems() {
        this.items = createItems();
        return !items.isEmpty();
    }

    public void executeAll(){
        for(MigrationTask task : items){
            task.execute();
        }
    }
}
