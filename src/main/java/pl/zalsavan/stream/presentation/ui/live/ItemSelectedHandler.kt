/*
 * Adapts a nullable subtitle-track callback into a LiveTvAction, sending SelectSubtitles only for
 * a non-null track and ignoring null.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.stream.subs.SubsTrackFormat

class ItemSelectedHandler(private val callback: (LiveTvFragment.LiveTvAction) -> Unit) : (SubsTrackFormat?) -> Unit {
    override fun invoke(it: SubsTrackFormat?) {
        if (it != null)
            callback(LiveTvFragment.LiveTvAction.SelectSubtitles(it))
    }
}
