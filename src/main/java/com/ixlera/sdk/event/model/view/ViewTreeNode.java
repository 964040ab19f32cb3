/*
 * Captures a view hierarchy depth first, making a new node for each child view and capturing it
 * before moving to the next.
 */
package com.ixlera.sdk.event.model.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A view with the views under it, captured recursively.
 */
public class ViewTreeNode extends ViewNode {

    private final View view;
    private final List<ViewTreeNode> children = new ArrayList<>();

    public ViewTreeNode(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void capture() {
        // Clearing first lets capture run again without keeping nodes from an earlier pass; a view
        // that is not a ViewGroup ends with no children.
        children.clear();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewTreeNode child = new ViewTreeNode(group.getChildAt(i));
                child.capture();
                children.add(child);
            }
        }
    }
}
