/*
 * Reads the ListenerHolder kept in a view's tag, creating it lazily under the pooling-container
 * key.
 */
package app.viewtags

import android.view.View
import androidx.customview.poolingcontainer.R

object PoolingContainerAccess {
    val listenerHolderTag = R.id.pooling_container_listener_holder_tag

    val isPoolingContainerTag = R.id.is_pooling_container_tag

    fun getPoolingContainerListenerHolder(view: View): ListenerHolder {
        // On first access a holder is created and stored, so later calls on the same view return
        // that same instance. A tag of another type makes the cast throw.
        var value: ListenerHolder? = view.getTag(listenerHolderTag) as ListenerHolder?
        if (value == null) {
            value = ListenerHolder()
            view.setTag(listenerHolderTag, value)
        }
        return value
    }
}
