package app.playback

import player.format.TrackFormat

class TrackComparator<T> : Comparator<T> {
    /**
     * Arguments are reversed, so the sort is descending by bitrate; a null format throws.
     */
    override fun compare(o1: T, o2: T): Int =
        Integer.compare(((o2 as TrackFormat?)!!.format!!.bitrate)!!,
            ((o1 as TrackFormat?)!!.format!!.bitrate)!!)
}
