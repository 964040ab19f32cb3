/*
 * One playable url with its mime type; bitrates default to zero and the optional fields to null.
 */
package app.domain

data class VideoFormat(
    val url: String,
    val mimeType: String,
    val totalBitrate: Long = 0,
    val videoBitrate: Long? = 0,
    val audioBitrate: Long? = 0,
    val proxyUrl: String? = null,
    val caseShouldUseFMP4: Boolean? = null,
)
