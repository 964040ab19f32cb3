/*
 * Exposes the track selector, load control, bandwidth meter and context held by PlayerParams.
 */
package app.playback

class PlayerConfig(val config: PlayerParams) {
    val trackSelector = config.trackSelector
    val loadControl = config.loadControl
    val bandwidthMeter = config.bandwidthMeter
    val context = config.context
}
