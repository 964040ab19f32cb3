/*
 * Holds two generated integer view-id resource constants.
 */
package androidx.activity;

public final class s_2 {
    public static final int report_drawn = 2131362419;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362602;
}
