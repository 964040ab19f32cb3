/*
 * Holds the metadata of one video ad for analytics. The primary constructor is private, so outside
 * code builds instances through the secondary constructor, which always leaves both the video ad
 * config id and name null.
 */
package app.analytics2

data class VideoAdMetadata private constructor(
    val adId: String,
    val adType: String,
    val adName: String,
    val adPosition: Int,
    val adDuration: Int,
    val videoAdConfigId: String?,
    val videoAdConfigName: String?,
    val videoAdConfigAdNumber: Int,
    val videoAdConfigAdDuration: Int,
    val hasSound: Boolean?,
) {

    constructor(
        adId: String,
        adType: String,
        adName: String,
        adPosition: Int,
        adDuration: Int,
        videoAdConfigAdNumber: Int,
        videoAdConfigAdDuration: Int,
        hasSound: Boolean?,
    ) : this(
        adId,
        adType,
        adName,
        adPosition,
        adDuration,
        null,
        null,
        videoAdConfigAdNumber,
        videoAdConfigAdDuration,
        hasSound,
    )
}
