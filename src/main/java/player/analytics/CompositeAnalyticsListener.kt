/*
 * Fans every player analytics callback out to two listeners, the video tracker and then the Gemius
 * player analytics, in that order. It extends PlayerAnalyticsListener, so the inherited onEvents,
 * onAdEvent and onProgress logic still runs here. The callbacks that logic raises land in these
 * overrides and so reach both listeners.
 */
package player.analytics

import android.os.SystemClock

import java.util.concurrent.CopyOnWriteArrayList

import app.analytics2.VideoAdMetadata

import gemius.GemiusPlayerAnalytics

import pl.zalsavan.stream.data.analytics.VideoMetadata

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException

import player.model.StreamInfo

class CompositeAnalyticsListener(
    videoAnalyticsListener: VideoAnalyticsTracker,
    gemiusPlayerAnalytics: GemiusPlayerAnalytics
) : PlayerAnalyticsListener() {

    /**
     * Iteration works on a snapshot of the array, so adding or removing a listener during a
     * callback does not disturb a loop in progress; the order of the two adds sets the call order.
     */
    private val listeners = CopyOnWriteArrayList<VideoAnalyticsListener>()
        .apply {
            add(videoAnalyticsListener)
            add(gemiusPlayerAnalytics)
        }

    override fun onReady() {
        listeners.forEach {
            it.onReady()
        }
    }

    override fun onStarted(metadata: VideoAdMetadata) {
        listeners.forEach {
            it.onStarted(metadata)
        }
    }

    override fun onBufferingStarted(id: StreamInfo) {
        listeners.forEach {
            it.onBufferingStarted(id)
        }
    }

    override fun onCreate(stream: StreamInfo) {
        // Must stay before the loop: the base may raise onStreamStarted and onBufferingStarted,
        // which dispatch to the overrides here, so listeners see those before their own onCreate.
        super.onCreate(stream)
        listeners.forEach {
            it.onCreate(stream)
        }
    }

    override fun onRetain(stream: StreamInfo) {
        // Repeats the base onRetain body rather than calling super, then forwards; these flags
        // must be set so that the next onCreate raises onStreamStarted and onBufferingStarted.
        enabled = true
        startPending = true
        listeners.forEach {
            it.onRetain(stream)
        }
    }

    override fun onResume(stream: StreamInfo) {
        listeners.forEach {
            it.onResume(stream)
        }
    }

    override fun onStart(stream: StreamInfo) {
        listeners.forEach {
            it.onStart(stream)
        }
    }

    override fun onPause(stream: StreamInfo) {
        listeners.forEach {
            it.onPause(stream)
        }
    }

    override fun onDestroy(stream: StreamInfo) {
        listeners.forEach {
            it.onDestroy(stream)
        }
    }

    override fun onIndexChanged(index: Int) {
        listeners.forEach {
            it.onIndexChanged(index)
        }
    }

    override fun onPlayerReleased() {
        listeners.forEach {
            it.onPlayerReleased()
        }
    }

    override fun onPaused(metadata: VideoAdMetadata) {
        listeners.forEach {
            it.onPaused(metadata)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        listeners.forEach {
            // error must be an ExoPlaybackException, otherwise the cast throws
            // ClassCastException. The error is forwarded to onError, not onPlayerError.
            it.onError(error as ExoPlaybackException)
        }
    }

    override fun onResumed() {
        listeners.forEach {
            it.onResumed()
        }
    }

    override fun onStopped(metadata: VideoAdMetadata) {
        listeners.forEach {
            it.onStopped(metadata)
        }
    }

    override fun onSubtitlesChanged(enabled: Boolean?) {
        listeners.forEach {
            it.onSubtitlesChanged(enabled)
        }
    }

    override fun onVideoMetadata(metadata: VideoMetadata?) {
        super.onVideoMetadata(metadata)
        // Only listeners that also implement VideoMetadataListener get the metadata; the super
        // call first lets the base clear track selections or set the live duration.
        listeners.filterIsInstance<VideoMetadataListener>()
            .forEach {
                it.onVideoMetadata(metadata)
            }
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        listeners.forEach {
            it.onEnabledChanged(isEnabled)
        }
    }

    override fun onStreamStarted(stream: StreamInfo) {
        SystemClock.elapsedRealtime()
        listeners.forEach {
            it.onStreamStarted(stream)
        }
    }
}
