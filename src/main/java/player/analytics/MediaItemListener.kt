/*
 * Redeclares six stream lifecycle callbacks from ViewEventListener as abstract members taking a
 * StreamInfo, so each implementer provides every one.
 */
package player.analytics

import listeners.ViewEventListener

import player.model.StreamInfo

interface MediaItemListener : ViewEventListener {
    override fun onResume(stream: StreamInfo)
    override fun onStart(stream: StreamInfo)
    override fun onPause(stream: StreamInfo)
    override fun onDestroy(stream: StreamInfo)
    override fun onCreate(stream: StreamInfo)
    override fun onRetain(stream: StreamInfo)
}
