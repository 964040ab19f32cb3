/*
 * One playable stream URL with its MIME type, bitrate and optional Widevine DRM settings.
 */
package player.model

data class VideoSource(
    val mimeType: String,
    val totalBitrate: Long,
    val url: String,
    val widevineDrm: WidevineDrm? = null,
    val castShouldUseFMP4: Boolean? = null,
)
