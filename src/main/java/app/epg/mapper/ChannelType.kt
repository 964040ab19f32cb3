/*
 * Two channel kinds, which the station mapper translates into StationStreamType.
 */
package app.epg.mapper

enum class ChannelType {
    LIVE_CHANNEL,
    VIRTUAL_CHANNEL;

    companion object
}
