package app.ui.dialog

/**
 * What the live player's controls offer for the current stream: seeking on the time bar, and the
 * forward and back buttons.
 */
data class SeekOptions(
    val isTimeBarSeekable: Boolean,
    val forwardBackwardShowing: Boolean,
)
