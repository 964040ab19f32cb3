package app.playback

import util.TimeUtils
import player.format.TrackFormat

class TrackComparator<T> : Comparator<T> {
    /**
     * Arguments are reversed, so the sort is descending by format.i; a null format or i throws.
     */
    override fun compare(o1: T, o2: T): Int =
        TimeUtils.compare(((o2 as TrackFormat?)!!.format!!.i)!!,
            ((o1 as TrackFormat?)!!.format!!.i)!!)
}
