/*
 * Turns a scheduled occurrence, given in either of two model shapes, into a VideoMetadata record
 * for analytics. Both mappers follow the same path: decide liveness from the clock, map the
 * occurrence type to a StreamType, drop the channel and start time for VOD, then fill missing text
 * fields with "undefined". They differ in how liveness is computed and in whether the category
 * list may be null.
 */
package app.analytics2

import app.domain.Occurrence2
import app.domain.OccurrenceDetail2
import app.domain.OccurrenceType
import errors.UnexpectedStateException
import java.util.concurrent.TimeUnit.MILLISECONDS
import pl.zalsavan.stream.data.analytics.VideoMetadata
import util.TimeUtils

object VideoMetadataMapper {
    fun fromOccurrence(occurrence: Occurrence2): VideoMetadata {
        // Liveness is judged at the current system time, so the same occurrence can map to LIVE on
        // one call and CATCHUP on a later one.
        val isLive = TimeUtils.isLive(System.currentTimeMillis(), occurrence)
        val occurrenceType = occurrence.type

        // Absent text fields become the literal "undefined" rather than null, unlike the channel
        // for VOD.
        fun getUndefinedOrValue(value: String?) = value ?: "undefined"

        val channel: String?
        val datePlayerStart: Long?
        when (occurrenceType.streamType(isLive)) {
            StreamType.VOD -> {
                channel = null
                datePlayerStart = null
            }

            else -> {
                // This uses plain let, not ?.let, so a missing station or name still yields
                // "undefined" instead of null.
                channel = occurrence.station?.name.let { getUndefinedOrValue(it) }
                datePlayerStart = occurrence.dateStart.time
            }
        }
        val type = occurrenceType.streamType(isLive)
        val season = getUndefinedOrValue(occurrence.seasonNumber)
        val episode = getUndefinedOrValue(occurrence.episodeNumber)

        // Gives the whole minutes of the scheduled span, truncated: a span of 5,430,000 ms is 90.5
        // minutes and becomes 90. Any exception here leaves the value null.
        val duration =
            try {
                MILLISECONDS.toMinutes(occurrence.dateEnd.time - occurrence.dateStart.time).toInt()
            } catch (e: Exception) {
                null
            }
        val ageLimit = occurrence.program?.year
        val ageRating = occurrence.ageRating?.code
        val programType = getUndefinedOrValue(occurrence.program?.programType?.title)
        // find keeps only the first category of each type, and a type with no match maps to
        // "undefined" below.
        val celebrities = occurrence.categories.find { it.categoryType == "CELE" }
        val format = occurrence.categories.find { it.categoryType == "FORMY" }
        val topic = occurrence.categories.find { it.categoryType == "TEMATYKI" }
        val audience = occurrence.categories.find { it.categoryType == "ODBIORCY" }

        return VideoMetadata(
            title = occurrence.title,
            subtitle = occurrence.subtitle,
            videoType = type,
            seasonNumber = season,
            episodeNumber = episode,
            durationSec = duration,
            year = ageLimit,
            ageRating = ageRating,
            mainCategory = programType,
            isLive = isLive,
            subCategory1 = getUndefinedOrValue(celebrities?.title),
            subCategory2 = getUndefinedOrValue(format?.title),
            subCategory3 = getUndefinedOrValue(topic?.title),
            subCategory4 = getUndefinedOrValue(audience?.title),
            channel = channel,
            startTimestamp = datePlayerStart,
            distributionModel = occurrence.distributionModel,
            idSzarpAud = occurrence.idSzarpAud,
            vortalId = occurrence.vortalId,
            sct = occurrence.program?.id
        )
    }


    /**
     * Applies the same mapping as fromOccurrence to the detail model, with liveness computed
     * inline and the category list allowed to be null.
     */
    fun fromProgram(occurrenceDetail: OccurrenceDetail2): VideoMetadata {
        // Live only within the half-open window start <= now < end: with a start of 10:00 and an
        // end of 11:00, a now of 11:00 is not live.
        val isLive = run {
            val now = System.currentTimeMillis()
            occurrenceDetail.dateStart.time <= now && occurrenceDetail.dateEnd.time > now
        }
        val occurrenceType = occurrenceDetail.type

        fun getUndefinedOrValue(value: String?) = value ?: "undefined"

        val channel: String?
        val datePlayerStart: Long?
        when (occurrenceType.streamType(isLive)) {
            StreamType.VOD -> {
                channel = null
                datePlayerStart = null
            }

            else -> {
                channel = occurrenceDetail.station?.name.let { getUndefinedOrValue(it) }
                datePlayerStart = occurrenceDetail.dateStart.time
            }
        }
        val type = occurrenceType.streamType(isLive)
        val season = getUndefinedOrValue(occurrenceDetail.seasonNumber)
        val episode = getUndefinedOrValue(occurrenceDetail.episodeNumber)

        val duration =
            try {
                MILLISECONDS.toMinutes(occurrenceDetail.dateEnd.time - occurrenceDetail.dateStart.time).toInt()
            } catch (e: Exception) {
                null
            }
        val ageLimit = occurrenceDetail.program?.year
        val ageRating = occurrenceDetail.ageRating?.code
        val programType = getUndefinedOrValue(occurrenceDetail.program?.programType?.title)
        // A null category list gives null here, so all four subcategories fall back to
        // "undefined".
        val celebrities = occurrenceDetail.categories?.find { it.categoryType == "CELE" }
        val format = occurrenceDetail.categories?.find { it.categoryType == "FORMY" }
        val topic = occurrenceDetail.categories?.find { it.categoryType == "TEMATYKI" }
        val audience = occurrenceDetail.categories?.find { it.categoryType == "ODBIORCY" }

        return VideoMetadata(
            title = occurrenceDetail.title,
            subtitle = occurrenceDetail.subtitle,
            videoType = type,
            seasonNumber = season,
            episodeNumber = episode,
            durationSec = duration,
            year = ageLimit,
            ageRating = ageRating,
            mainCategory = programType,
            isLive = isLive,
            subCategory1 = getUndefinedOrValue(celebrities?.title),
            subCategory2 = getUndefinedOrValue(format?.title),
            subCategory3 = getUndefinedOrValue(topic?.title),
            subCategory4 = getUndefinedOrValue(audience?.title),
            channel = channel,
            startTimestamp = datePlayerStart,
            distributionModel = occurrenceDetail.distributionModel,
            idSzarpAud = occurrenceDetail.idSzarpAud,
            vortalId = occurrenceDetail.vortalId,
            sct = occurrenceDetail.program?.id
        )
    }

    /**
     * OCCURRENCE_VIDEO is always VOD, whatever isLive says, and only OCCURRENCE splits into LIVE
     * or CATCHUP. Any other type throws UnexpectedStateException, which neither mapper catches.
     */
    fun OccurrenceType.streamType(isLive: Boolean) =
        when (this) {
            OccurrenceType.OCCURRENCE_VIDEO -> StreamType.VOD
            OccurrenceType.OCCURRENCE -> if (isLive) StreamType.LIVE else StreamType.CATCHUP
            else -> throw UnexpectedStateException()
        }
}
