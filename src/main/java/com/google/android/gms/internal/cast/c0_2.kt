package com.google.android.gms.internal.cast

import app.analytics2.VideoAdMetadata
import app.domain.StreamDetails
import com.google.ads.interactivemedia.v3.api.AdEvent
import player.model.MediaDescription
import player.model.Sources
import player.model.VideoSource
import player.model.WidevineDrm

/**
 * The app's mappings to the player's input (filed under this package name): stream details to
 * the player's sources, and an IMA ad event to the ad's analytics metadata.
 */
object c0_2 {

    /** Every format becomes a video source; one with a license proxy is Widevine-protected. */
    @JvmStatic
    fun d(details: StreamDetails): Sources =
        Sources(
            videoFormats = details.videoFormats.map {
                VideoSource(
                    mimeType = it.mimeType,
                    totalBitrate = it.totalBitrate,
                    url = it.url,
                    widevineDrm = it.proxyUrl?.let(::WidevineDrm),
                    castShouldUseFMP4 = it.caseShouldUseFMP4,
                )
            },
            mediaDurationSec = details.durationSec,
            vastUrl = details.vastUrl,
            subtitlesUrl = details.subtitlesUrl,
            mediaDescription = MediaDescription(
                title = details.title.orEmpty(),
                subtitle = details.subtitle,
                imageUrl = details.image?.url,
                isLive = details.isLive,
            ),
            timeShiftEnabled = details.timeShiftEnabled,
        )

    /** The ad of the event, its place in the pod, and whether it plays with sound. */
    @JvmStatic
    fun e(adEvent: AdEvent, hasSound: Boolean): VideoAdMetadata {
        val ad = adEvent.ad
        val pod = ad?.adPodInfo
        return VideoAdMetadata(
            adId = ad?.adId.orEmpty(),
            adType = ad?.contentType.orEmpty(),
            adName = ad?.title.orEmpty(),
            adPosition = pod?.adPosition ?: 0,
            adDuration = ad?.duration?.toInt() ?: 0,
            videoAdConfigAdNumber = pod?.totalAds ?: 0,
            videoAdConfigAdDuration = pod?.maxDuration?.toInt() ?: 0,
            hasSound = hasSound,
        )
    }
}
