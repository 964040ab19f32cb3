/*
 * Enumerates block kinds for Moshi, which handles it without a generated adapter.
 */
package app.epg.mapper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BlockType {
    BLOCK_OCCURRENCES,
    BLOCK_DRIVER,
    BLOCK_STATIONS,
    UNRECOGNIZED,
}
