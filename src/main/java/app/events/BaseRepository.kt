package app.events

import com.google.android.exoplayer2.Player

/**
 * What the playback controller reports to its host: the player's own events, plus the track lists
 * it builds after each track change and a repeated-error notice.
 */
interface BaseRepository : Player.Listener {

    fun onAvailableTracksChanged(videoTracks: ArrayList<*>, audioTracks: ArrayList<*>, textTracks: ArrayList<*>)

    fun onPlayerError(repeatCount: Int, ended: Boolean) {}
}
