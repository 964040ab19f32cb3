package listeners

import player.model.StreamInfo

/**
 * Playback lifecycle of one stream as the controller reports it: created (ready and playing),
 * started (after a seek), resumed, paused (buffering), stopped (first ready after a reset),
 * destroyed (ended), retained, and finished (player released).
 */
interface ViewEventListener {
    fun onCreate(stream: StreamInfo)
    fun onStart(stream: StreamInfo)
    fun onResume(stream: StreamInfo)
    fun onPause(stream: StreamInfo)
    fun onStop(stream: StreamInfo) {}
    fun onDestroy(stream: StreamInfo)
    fun onRetain(stream: StreamInfo)
    fun onStreamFinish(stream: StreamInfo) {}
}
