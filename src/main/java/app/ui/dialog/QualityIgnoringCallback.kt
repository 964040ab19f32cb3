/*
 * A stateless VideoFormat callback that does nothing with the format passed.
 */
package app.ui.dialog

import player.format.VideoFormat

object QualityIgnoringCallback : (VideoFormat) -> Unit {
    override fun invoke(format: VideoFormat) = Unit
}
