package pl.zalsavan.stream.data.analytics

import android.os.Parcelable
import androidx.annotation.Keep
import app.analytics2.StreamType
import kotlinx.parcelize.Parcelize

/**
 * Metadata necessary to properly collect and send video related usage data.
 * */
@Keep
@Parcelize
data class VideoMetadata(
    val cmsVideoid: String = "undefined",
    val title: String?,
    val subtitle: String?,
    val videoType: StreamType,
    val seasonNumber: String?,
    val episodeNumber: String?,
    val durationSec: Int?,
    val year: Int?,
    val ageRating: Int?,
    val mainCategory: String?,
    val isLive: Boolean,
    val subCategory1: String?,
    val subCategory2: String?,
    val subCategory3: String?,
    val subCategory4: String?,
    val channel: String?,
    val startTimestamp: Long?,
    val distributionModel: String?,
    val paid: String? = "0",
    val idSzarpAud: String?,
    val vortalId: Long?,
    val sct: String?

) : Parcelable
