/*
 * Binds one VideoFormat to a selection callback, so invoking the action calls callback(item).
 */
package app.ui.dialog

import player.format.VideoFormat

class ItemSelectAction(
    private val callback: (VideoFormat) -> Unit,
    private val item: VideoFormat,
) : () -> Unit {

    override fun invoke() {
        callback(item)
    }
}
