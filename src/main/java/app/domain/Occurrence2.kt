/*
 * Models one scheduled broadcast occurrence and decides whether it can be played right now. Its
 * state is recomputed from dateStart and dateEnd against the current clock on every read, and
 * isAvailableNow passes that state to isAvailableFor, which scans the attributes list for flags
 * that block the given phase. Equality and hashing cover every constructor field, so any
 * difference, including inside nested lists, makes two occurrences unequal.
 */
package app.domain

import java.util.Date

class Occurrence2(
    val id: String,
    val type: OccurrenceType,
    val title: String?,
    val subtitle: String,
    val dateStart: Date,
    val dateEnd: Date,
    val duration: Int?,
    val stationCode: String?,
    val description: String?,
    val descriptionLong: String?,
    val program: PolicyViolation?,
    val station: Station2?,
    
    val categories: List<Category2>,
    
    val recordId: String?,
    val akpaAttributes: List<OccurrenceAttribute>,
    val episodeNumber: String?,
    val seasonNumber: String?,
    val ageRating: AgeRating?,
    val distributionModel: String?,
    val contentTags: List<ContentTag>,
    val idSzarpAud: String?,
    val vortalId: Long?,
) {
    
    /**
     * Not cached: each read calls fromDates with the current time, so one instance can report
     * FUTURE, then LIVE, then PAST; read it once when a single consistent value is needed.
     */
    val state: BroadcastState
        get() = BroadcastState.fromDates(dateStart, dateEnd)
    
    /**
     * This tells if occurrence can be played based on its [BroadcastState] and present [akpaAttributes]
     */
    fun isAvailableFor(currentBroadcastType: BroadcastState): Boolean {
        // Keeps only attributes that block playback in the given phase: InternetStreamDisabled
        // blocks FUTURE and LIVE, CatchUpDisabled blocks PAST, and any other attribute blocks
        // nothing, as does an UNKNOWN phase.
        val disabledAttributes = this.akpaAttributes.filter {
            when(it) {
                OccurrenceAttribute.InternetStreamDisabled ->
                    run {
                        return@run currentBroadcastType == BroadcastState.FUTURE ||
                                currentBroadcastType == BroadcastState.LIVE
                    }
                OccurrenceAttribute.CatchUpDisabled ->
                    run {
                        return@run currentBroadcastType == BroadcastState.PAST
                    }
                else -> false
            }
        }
        // Available only when nothing blocking was found; for example, attributes
        // [CatchUpDisabled] give true for LIVE and false for PAST, and an empty attribute list is
        // available in every phase.
        return disabledAttributes.isEmpty()
    }
    
    /**
     * Reads state once and passes it in, so the check rests on a single clock reading.
     */
    val isAvailableNow: Boolean
        get() = isAvailableFor(state)
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Occurrence2) return false
        
        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false
        if (duration != other.duration) return false
        if (stationCode != other.stationCode) return false
        if (description != other.description) return false
        if (descriptionLong != other.descriptionLong) return false
        if (program != other.program) return false
        if (station != other.station) return false
        if (categories != other.categories) return false
        if (recordId != other.recordId) return false
        if (akpaAttributes != other.akpaAttributes) return false
        if (episodeNumber != other.episodeNumber) return false
        if (seasonNumber != other.seasonNumber) return false
        if (ageRating != other.ageRating) return false
        if (distributionModel != other.distributionModel) return false
        if (contentTags != other.contentTags) return false
        if (idSzarpAud != other.idSzarpAud) return false
        if (vortalId != other.vortalId) return false
        
        return true
    }

    /**
     * duration is already an Int and is added directly; other nullable fields contribute 0 when
     * null, and list fields hash element by element in order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + dateStart.hashCode()
        result = 31 * result + dateEnd.hashCode()
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (stationCode?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (descriptionLong?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (station?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + akpaAttributes.hashCode()
        result = 31 * result + (episodeNumber?.hashCode() ?: 0)
        result = 31 * result + (seasonNumber?.hashCode() ?: 0)
        result = 31 * result + (ageRating?.hashCode() ?: 0)
        result = 31 * result + (distributionModel?.hashCode() ?: 0)
        result = 31 * result + contentTags.hashCode()
        result = 31 * result + (idSzarpAud?.hashCode() ?: 0)
        result = 31 * result + (vortalId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints fields in declaration order; nested objects and lists render through their own
     * toString.
     */
    override fun toString(): String = buildString {
        append("Occurrence(")
        append("id=$id, ")
        append("type=$type, ")
        append("title=$title, ")
        append("subtitle=$subtitle, ")
        append("dateStart=$dateStart, ")
        append("dateEnd=$dateEnd, ")
        append("duration=$duration, ")
        append("stationCode=$stationCode, ")
        append("description=$description, ")
        append("descriptionLong=$descriptionLong, ")
        append("program=$program, ")
        append("station=$station, ")
        append("categories=$categories, ")
        append("recordId=$recordId, ")
        append("akpaAttributes=$akpaAttributes, ")
        append("episodeNumber=$episodeNumber, ")
        append("seasonNumber=$seasonNumber, ")
        append("ageRating=$ageRating, ")
        append("distributionModel=$distributionModel, ")
        append("contentTags=$contentTags, ")
        append("idSzarpAud=$idSzarpAud, ")
        append("vortalId=$vortalId")
        append(")")
    }
}
