/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.ids;

public final class ResourceIds {
    public static final int view_tree_lifecycle_owner = 2131362601;
}
