/*
 * Accepts a SubsTrackFormat and discards it; invoke has an empty body.
 */
package app.ui.dialog

import app.stream.subs.SubsTrackFormat

object TrackIgnoringLambda : (SubsTrackFormat) -> Unit {

    override fun invoke(track: SubsTrackFormat) {
    }
}
