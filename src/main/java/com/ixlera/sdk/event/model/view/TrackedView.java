package com.ixlera.sdk.event.model.view;

/**
 * A captured view, kept under the id (hash code) of the activity or fragment it belongs to.
 */
public class TrackedView {

    private final int id;
    private final ViewNode viewNode;

    public TrackedView(int id, ViewNode viewNode) {
        this.id = id;
        this.viewNode = viewNode;
    }

    public int getId() {
        return id;
    }
}
