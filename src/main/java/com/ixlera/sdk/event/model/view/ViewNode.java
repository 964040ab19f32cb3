package com.ixlera.sdk.event.model.view;

import android.view.View;

/**
 * What automatic tracking records about a view when it captures it.
 */
public abstract class ViewNode {

    protected final String className;
    protected final int viewId;

    protected ViewNode(View view) {
        className = view.getClass().getName();
        viewId = view.getId();
    }

    public abstract void capture();
}
