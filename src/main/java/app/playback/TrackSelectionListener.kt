/*
 * Rebuilds the video, audio and subtitle track lists whenever the player's tracks change and hands
 * them to host.eventBuffer. It walks every renderer of the track selector's mapped track info. For
 * each renderer type it records the renderer index and track groups on the host. For audio and
 * subtitles it publishes the format the player currently has selected. Nothing is published if the
 * local player, the mapped track info or the current source is null.
 */
package app.playback

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import player.format.TrackFormat
import player.model.VideoSourceWithFormats

class TrackSelectionListener(val host: PlaybackController) :
    Player.Listener {

    override fun onTracksChanged(tracks: Tracks) {
        val trackSelections = host.localPlayer?.currentTrackSelections ?: return
        val mappedTrackInfo = host.mPlayerConfig.trackSelector.currentMappedTrackInfo ?: return
        val videoTracks = mutableListOf<Any>()
        val audioTracks = mutableListOf<AudioFormatKey>()
        val subsTracks = mutableListOf<SubsTrackFormat>()
        val source = host.currentSource ?: return

        // Renderer type 2 is video, 1 is audio and 3 is text. Renderers of other types add nothing
        // to the lists.
        for (index in 0 until mappedTrackInfo.rendererCount) {
            val type = mappedTrackInfo.getRendererType(index)
            val trackGroups = mappedTrackInfo.getTrackGroups(index)
            when (type) {
                2 -> {
                    host.videoRendererIndex = index
                    // A VideoSourceWithFormats supplies its own format list, and video track
                    // groups are stored only when no such list exists.
                    if (source is VideoSourceWithFormats) {
                        videoTracks.addAll(source.availableFormats)
                    } else {
                        // Formats from all groups are flattened first and then sorted, so the list
                        // runs highest bitrate first across groups.
                        videoTracks.addAll((0 until trackGroups.length).map { groupIndex ->
                            val group = trackGroups.get(groupIndex)
                            (0 until group.length).map { fi ->
                                val format = group.getFormat(fi)
                                TrackFormat(groupIndex, fi, format)
                            }
                        }.flatten().sortedWith(TrackComparator()))
                        host.videoTrackGroups = trackGroups
                    }
                }
                1 -> {
                    host.audioRendererIndex = index
                    host.audioTrackGroups = trackGroups
                    val audios = (0 until trackGroups.length).map { groupIndex ->
                        val group = trackGroups.get(groupIndex)
                        (0 until group.length).map { fi ->
                            val format = group.getFormat(fi)
                            AudioFormatKey(groupIndex, fi, format)
                        }
                    }.flatten()
                    // Picks the first format contained in this renderer's current selection, using
                    // indexOf -1 for "absent". The result is null when nothing is selected. A null
                    // format throws.
                    val selectedFormat = audios.firstOrNull {
                        val ts = trackSelections[host.audioRendererIndex]
                        ts != null && ts.indexOf(it.format!!) != -1
                    }
                    host.currentAudioFormat.value = selectedFormat
                    audioTracks.addAll(audios)
                }
                3 -> {
                    host.subtitleRendererIndex = index
                    host.subtitleTrackGroups = trackGroups
                    val subs = (0 until trackGroups.length).map { groupIndex ->
                        val group = trackGroups.get(groupIndex)
                        (0 until group.length).map { fi ->
                            val format = group.getFormat(fi)
                            // Only formats with a language set or marked EXTERNAL_SUBS are offered
                            // as subtitle tracks.
                            if (format.language != null || format.id == "EXTERNAL_SUBS")
                                SubsTrackFormat(groupIndex, fi, format) else null
                        }.filterNotNull()
                    }.flatten()
                    var selectedFormat = subs.firstOrNull {
                        val ts = trackSelections[host.subtitleRendererIndex]
                        ts != null && ts.indexOf(it.format!!) != -1
                    }
                    host.currentSubtitleFormat.value = selectedFormat
                    subs.firstOrNull { it.format!!.id == "EXTERNAL_SUBS" }?.also {
                        selectedFormat = it
                    }
                    subsTracks.addAll(subs)
                }
            }
            // This call sits inside the renderer loop, so it fires once per renderer with the
            // lists built so far. Each call gets ArrayList copies, so later additions leave
            // earlier copies unchanged.
            host.eventBuffer?.onAvailableTracksChanged(ArrayList(videoTracks), ArrayList(audioTracks), ArrayList(subsTracks))
        }
    }
}
