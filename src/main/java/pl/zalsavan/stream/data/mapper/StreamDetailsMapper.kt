package pl.zalsavan.stream.data.mapper

import app.domain.Image2
import app.domain.StreamDetails
import app.domain.VideoFormat
import pl.zalsavan.stream.data.model.Image
import pl.zalsavan.stream.data.model.StreamDetailsResponse
import pl.zalsavan.stream.data.model.StreamDrmDetailsResponse

/**
 * The tokenizer's answer joined with what the stream source says about the program (VAST URL,
 * texts, image, content flags, rating). Without a formats list the answer's own URL and type are
 * the one format.
 */
fun StreamDetailsResponse.toStreamDetails(
    vastUrl: String?,
    title: String?,
    subtitle: String?,
    image: Image?,
    violenceCheck: Boolean?,
    profanityCheck: Boolean?,
    sexCheck: Boolean?,
    drugsCheck: Boolean?,
    plrating: Int?,
): StreamDetails =
    StreamDetails(
        videoId = videoId,
        videoFormats = formats?.map {
            VideoFormat(
                url = it.url,
                mimeType = it.mimeType,
                totalBitrate = it.totalBitrate,
                videoBitrate = it.videoBitrate,
                audioBitrate = it.audioBitrate,
            )
        } ?: listOf(VideoFormat(url = url, mimeType = mimeType)),
        isLive = live,
        durationSec = duration,
        adsEnabled = adsEnabled,
        timeShiftEnabled = timeShift ?: false,
        subtitlesUrl = null,
        vastUrl = vastUrl,
        title = title,
        subtitle = subtitle,
        image = image?.toImage2(),
        plrating = plrating,
        violenceCheck = violenceCheck,
        profanityCheck = profanityCheck,
        sexCheck = sexCheck,
        drugsCheck = drugsCheck,
    )

/**
 * The DRM tokenizer's answer: one format per manifest it lists (HLS, DASH, Smooth Streaming), each
 * with the Widevine license proxy. The answer carries no video id, so it is 0.
 */
fun StreamDrmDetailsResponse.toDrmStreamDetails(
    vastUrl: String?,
    title: String?,
    subtitle: String?,
    image: Image?,
    violenceCheck: Boolean?,
    profanityCheck: Boolean?,
    sexCheck: Boolean?,
    drugsCheck: Boolean?,
    plrating: Int?,
): StreamDetails =
    StreamDetails(
        videoId = 0,
        videoFormats = listOfNotNull(
            manifestHLS?.let { VideoFormat(url = it, mimeType = "application/x-mpegurl", proxyUrl = proxyWidevine) },
            manifestDASH?.let { VideoFormat(url = it, mimeType = "application/dash+xml", proxyUrl = proxyWidevine) },
            manifestSS?.let { VideoFormat(url = it, mimeType = "application/vnd.ms-ss", proxyUrl = proxyWidevine) },
        ),
        isLive = live,
        durationSec = duration,
        adsEnabled = null,
        timeShiftEnabled = timeShift ?: false,
        subtitlesUrl = null,
        vastUrl = vastUrl,
        title = title,
        subtitle = subtitle,
        image = image?.toImage2(),
        plrating = plrating,
        violenceCheck = violenceCheck,
        profanityCheck = profanityCheck,
        sexCheck = sexCheck,
        drugsCheck = drugsCheck,
    )

internal fun Image.toImage2(): Image2 = Image2(type, title, origin, url, width, height, description)
