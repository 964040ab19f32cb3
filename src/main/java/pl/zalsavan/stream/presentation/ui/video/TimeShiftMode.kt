/*
 * Decides seekability: non-live content is always seekable, live content only when timeShift is
 * true.
 */
package pl.zalsavan.stream.presentation.ui.video

sealed class TimeShiftMode {
    data class Live(val timeShift: Boolean) : TimeShiftMode() {
        override fun isSeekable(): Boolean = timeShift
    }

    object NonLive : TimeShiftMode() {
        override fun isSeekable(): Boolean = true
    }

    abstract fun isSeekable(): Boolean
}
