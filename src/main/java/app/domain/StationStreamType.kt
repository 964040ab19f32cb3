/*
 * Whether a station's stream is a live channel or a virtual one.
 */
package app.domain

enum class StationStreamType {
    LIVE_CHANNEL,
    VIRTUAL_CHANNEL,
}
