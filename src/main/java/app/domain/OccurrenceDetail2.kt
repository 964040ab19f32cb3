/*
 * Holds the full detail of one broadcast occurrence and decides whether it can be played right
 * now. It does this by checking the broadcast state, derived from the start and end dates, against
 * the occurrence's attributes. The detail also converts down to an Occurrence2, which receives
 * neither url, urlCanonical nor tabs.
 */
package app.domain

import java.util.Date
import tabs.Tab

/**
 * Equality and copy cover every constructor property. Categories may be null, while tabs,
 * attributes and content tags are always non-null lists.
 */
data class OccurrenceDetail2(
    val id: String,
    val recordId: String?,
    val type: OccurrenceType,
    val title: String?,
    val subtitle: String,
    val dateStart: Date,
    val dateEnd: Date,
    val duration: Int?,
    val stationCode: String,
    val description: String?,
    val distributionModel: String?,
    val descriptionLong: String?,
    val program: ContentRating?,
    val station: Station2?,
    val url: String?,
    val urlCanonical: String?,
    val categories: List<Category2>?,
    val ageRating: AgeRating?,
    val tabs: List<Tab>,
    val episodeNumber: String?,
    val seasonNumber: String?,
    val akpaAttributes: List<OccurrenceAttribute>,
    val contentTags: List<ContentTag>,
    val idSzarpAud: String?,
    val vortalId: Long?,
) {

    /**
     * Returns true unless an attribute forbids playback in the current broadcast state. For
     * example, CatchUpDisabled with a LIVE state still gives true, while InternetStreamDisabled
     * with LIVE gives false.
     */
    fun isAvailableNow(): Boolean {
        val broadcastState = BroadcastState.fromDates(dateStart, dateEnd)

        // Returns at the first blocking attribute, so neither the order of attributes nor
        // duplicates change the result.
        for (akpaAttribute in akpaAttributes) {
            when (akpaAttribute) {
                OccurrenceAttribute.InternetStreamDisabled -> {
                    if (broadcastState == BroadcastState.FUTURE || broadcastState == BroadcastState.LIVE) {
                        return false
                    }
                }

                OccurrenceAttribute.CatchUpDisabled -> {
                    if (broadcastState == BroadcastState.PAST) {
                        return false
                    }
                }

                // The other attributes do not block playback here.
                else -> {}
            }
        }
        // Reached when the attribute list is empty or when no attribute blocks the current state.
        return true
    }

    /**
     * Lists every property in declaration order under the label OccurrenceDetail.
     */
    override fun toString(): String =
        "OccurrenceDetail(id=$id, recordId=$recordId, type=$type, title=$title, subtitle=$subtitle" +
            ", dateStart=$dateStart, dateEnd=$dateEnd, duration=$duration, stationCode=$stationCode" +
            ", description=$description, distributionModel=$distributionModel, descriptionLong=$descriptionLong" +
            ", program=$program, station=$station, url=$url, urlCanonical=$urlCanonical" +
            ", categories=$categories, ageRating=$ageRating, tabs=$tabs, episodeNumber=$episodeNumber" +
            ", seasonNumber=$seasonNumber, akpaAttributes=$akpaAttributes, contentTags=$contentTags" +
            ", idSzarpAud=$idSzarpAud, vortalId=$vortalId)"
}

/** An occurrence's details as the occurrence itself; missing categories give an empty list. */
fun OccurrenceDetail2.toOccurrence2(): Occurrence2 = Occurrence2(
    id = id,
    type = type,
    title = title,
    subtitle = subtitle,
    dateStart = dateStart,
    dateEnd = dateEnd,
    duration = duration,
    stationCode = stationCode,
    description = description,
    descriptionLong = descriptionLong,
    program = program,
    station = station,
    categories = categories.orEmpty(),
    recordId = recordId,
    akpaAttributes = akpaAttributes,
    episodeNumber = episodeNumber,
    seasonNumber = seasonNumber,
    ageRating = ageRating,
    distributionModel = distributionModel,
    contentTags = contentTags,
    idSzarpAud = idSzarpAud,
    vortalId = vortalId,
)
