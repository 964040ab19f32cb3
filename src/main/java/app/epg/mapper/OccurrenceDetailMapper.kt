/*
 * Converts a data-layer OccurrenceDetail into the domain OccurrenceDetail2 in one pass, turning
 * nullable strings into empty strings and nullable lists into empty lists. It reuses the
 * converters shared with the plain occurrence mapper (program, station, tab and restriction
 * parsing, plus buildContentWarnings for the tag icons), so both models derive their flags the
 * same way from the same source fields.
 */
package app.epg.mapper

import app.domain.AgeRating
import app.domain.Category2
import app.domain.OccurrenceDetail2
import app.domain.OccurrenceKind
import pl.zalsavan.stream.data.model.OccurrenceDetail
import program.toProgramModel
import tab.toTabContent
import tabs.TabItem
import java.util.Date

fun OccurrenceDetail.toDetailModel(): OccurrenceDetail2 {
    // Tabs that convert to null, or to anything other than a TabItem, are dropped. Each
    // restriction string keeps only the first attribute that parseStreamRestriction finds, and
    // strings that match nothing are dropped.
    return OccurrenceDetail2(
        id = id,
        recordId = recordId,
        type = when (type) {
            // The when is exhaustive over OccurrenceType, so adding a constant stops compilation
            // here until it is mapped; UNRECOGNIZED is treated as a plain OCCURRENCE.
            OccurrenceType.OCCURRENCE, OccurrenceType.UNRECOGNIZED -> OccurrenceKind.OCCURRENCE
            OccurrenceType.OCCURRENCE_VIDEO -> OccurrenceKind.OCCURRENCE_VIDEO
        },
        title = title,
        subtitle = subtitle ?: "",
        dateStart = Date(dateStart),
        dateEnd = Date(dateEnd),
        duration = duration,
        stationCode = stationCode ?: "",
        description = description,
        distributionModel = distributionModel,
        descriptionLong = descriptionLong,
        program = program?.toProgramModel(),
        station = station?.toStationModel(),
        url = url,
        urlCanonical = urlCanonical,
        categories = categories?.map {
            // Each category is copied field by field, and a null categories list becomes an empty
            // list rather than null.
            Category2(
                id = it.id,
                type = it.type,
                title = it.title,
                categoryType = it.categoryType,
            )
        } ?: emptyList(),
        ageRating = AgeRating.fromCode(code = plrating),
        tabs = tabs?.mapNotNull { response ->
            response.toTabContent()
        }?.filterIsInstance<TabItem>() ?: emptyList(),
        episodeNumber = episodeNumber,
        seasonNumber = if (seasonNumber != null) seasonNumber else null,
        akpaAttributes = akpaAttributes?.mapNotNull { restriction ->
            restriction.parseStreamRestriction()
        } ?: emptyList(),

        contentTags = buildContentWarnings(
            ageRating = AgeRating.fromCode(code = plrating),
            violencePresent = violenceCheck,
            profanityPresent = profanityCheck,
            sexPresent = sexCheck,
            drugsPresent = drugsCheck,
        ),
        idSzarpAud = idSzarpAud,
        vortalId = vortalId,
    )
}
