package app.playback

import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Notifies [playbackController] of the player's position and duration while [scope] is active, repeating about once
 * per second of playback time.
 */
class ProgressUpdateCoroutine(
    private val scope: CoroutineScope,
    private val playbackController: PlaybackController.ProgressListener,
    private val player: Player
) {
    /**
     * Speed 0 or below falls back to 1. At speed 2.0 the delay is 500 ms, keeping updates about
     * one second of media time apart.
     */
    suspend operator fun invoke() {
        while (scope.isActive) {
            val position = player.currentPosition
            val duration = player.duration

            playbackController.onProgress(position, duration)
            val intervalMs = 1000
            val playbackSpeed = player.playbackParameters.speed.takeIf { it > 0F } ?: 1F
            val playbackSpeedAdjustedIntervalMs = intervalMs / playbackSpeed
            // Speeds above 1000 truncate to 0 ms, so the unadjusted 1000 ms is used instead.
            delay(playbackSpeedAdjustedIntervalMs.toLong().takeIf { it > 0 } ?: intervalMs.toLong())
        }
    }
}
