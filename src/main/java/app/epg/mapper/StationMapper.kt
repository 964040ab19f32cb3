/*
 * Converts a data-layer Station into the domain Station2, converting images with toImage2, parsing
 * the background color string into an Android color int and mapping ChannelType onto
 * StationStreamType.
 */
package app.epg.mapper

import app.domain.Station2
import app.domain.StationStreamType
import android.graphics.Color
import logging.AnalyticsLogger
import pl.zalsavan.stream.data.mapper.toImage2
import pl.zalsavan.stream.data.model.Station

fun Station.toStationModel(): Station2 {
    return Station2(
        id = id,
        type = type,
        name = name,
        image = image?.toImage2(),
        imageSquare = imageSquare?.toImage2(),
        playerPlaceholder = playerPlaceholder?.toImage2(),
        code = code,
        backgroundColor = if (backgroundColor.isNullOrEmpty()) null else try {
            // A null or empty string skips parsing. Color.parseColor turns "#FF0000" into
            // 0xFFFF0000; an unparseable value throws IllegalArgumentException, which is logged
            // and yields null.
            Color.parseColor(backgroundColor)
        } catch (e: IllegalArgumentException) {
            AnalyticsLogger.instance.log("Api Color parser Exception :$e")
            null
        },
        streamType = when (streamType) {
            null -> null
            ChannelType.LIVE_CHANNEL -> StationStreamType.LIVE_CHANNEL
            ChannelType.VIRTUAL_CHANNEL -> StationStreamType.VIRTUAL_CHANNEL
        },
    )
}
