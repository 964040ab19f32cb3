/*
 * Holds the PoolingContainerListener list stored in a view's tag.
 */
package app.viewtags

class ListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
