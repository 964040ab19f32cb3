/*
 * Turns player callbacks into Gemius stream measurement. Video metadata becomes the current
 * program of a GemiusStreamAnalytics, which is given this tracker as its program listener. Each
 * lifecycle or live-program callback is sent as a Player.EventType, together with the stream's
 * offset, part and autoplay flag.
 */
package download

import analytics.model.EventInfo
import analytics.model.ProgramMetadata
import android.app.Application
import app.analytics3.GemiusProgram
import app.analytics3.GemiusStreamAnalytics
import app.analytics3.ProgramListener
import com.gemius.sdk.stream.Player
import gemius.GemiusPlayerAnalytics
import pl.zalsavan.stream.data.analytics.VideoMetadata
import player.model.StreamInfo

/**
 * The player's Gemius stream measurement: the program comes from the video metadata, and the
 * player's state changes and live program boundaries become Gemius stream events for it.
 */
class DownloadTracker(application: Application) : GemiusPlayerAnalytics(), ProgramListener {

    private val streamAnalytics = GemiusStreamAnalytics(application, this)

    override fun updateMetadata(metadata: VideoMetadata) {
        // Each call replaces the current program. A null durationSec leaves duration null, and the
        // typology is the name of the video type's enum constant.
        streamAnalytics.currentProgram = GemiusProgram.ProgramFactory.create(
            ProgramMetadata(
                id = metadata.cmsVideoid,
                name = metadata.title,
                duration = metadata.durationSec?.toLong(),
                typology = metadata.videoType.name,
                series = metadata.subtitle,
                transmissionChannel = metadata.channel,
            ),
            streamAnalytics.decorators
        )
    }

    override fun onProgramChanged() = Unit

    /**
     * The superclass handler runs first. Null metadata leaves the current program unchanged.
     */
    override fun onVideoMetadata(metadata: VideoMetadata?) {
        super.onVideoMetadata(metadata)
        metadata?.let { updateMetadata(it) }
    }

    override fun onProgramStart(streamInfo: StreamInfo) = send(Player.EventType.PLAY, streamInfo)

    override fun onProgramEnd(streamInfo: StreamInfo) = send(Player.EventType.COMPLETE, streamInfo)

    /**
     * Calls super first, then sends PLAY, the same event a live program start sends.
     */
    override fun onCreate(stream: StreamInfo) {
        super.onCreate(stream)
        send(Player.EventType.PLAY, stream)
    }

    override fun onResume(stream: StreamInfo) = send(Player.EventType.PAUSE, stream)

    override fun onPause(stream: StreamInfo) = send(Player.EventType.BUFFER, stream)

    override fun onStart(stream: StreamInfo) = send(Player.EventType.SEEK, stream)

    override fun onDestroy(stream: StreamInfo) = send(Player.EventType.COMPLETE, stream)

    /**
     * All callbacks share this method, and the event info is read from the stream passed in.
     */
    private fun send(type: Player.EventType, stream: StreamInfo) {
        streamAnalytics.sendEvent(type, EventInfo(stream.videoOffsetSec, stream.videoPart, stream.isAutoPlay))
    }
}
