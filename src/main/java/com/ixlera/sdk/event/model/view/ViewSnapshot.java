package com.ixlera.sdk.event.model.view;

import android.graphics.Rect;
import android.view.View;

/**
 * A view's place on screen at the time of capture.
 */
public class ViewSnapshot extends ViewNode {

    private final View view;
    private final Rect bounds = new Rect();

    public ViewSnapshot(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void capture() {
        view.getGlobalVisibleRect(bounds);
    }
}
