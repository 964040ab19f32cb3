/*
 * Maps data-layer Occurrence records to domain Occurrence2 models, either one at a time or as a
 * list, and holds two helpers that the detail mapper also uses. buildContentWarnings turns an age
 * rating and four nullable content flags into an ordered list of label and icon pairs.
 * parseStreamRestriction reduces a raw attribute string to at most one OccurrenceAttribute.
 * toOccurrenceModels applies toOccurrenceModel to every element in order.
 */
package app.epg.mapper

import app.domain.AgeRating
import app.domain.Category2
import app.domain.ContentTag
import app.domain.Occurrence2
import app.domain.OccurrenceAttribute
import app.domain.OccurrenceKind
import app.window.RatingIconMapper
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.model.Occurrence
import program.toProgramModel
import java.util.Date

/**
 * Builds the tags in a fixed order: the rating tag first, then violence, profanity, sex and drugs.
 * A flag that is null or false adds nothing, so all-null input returns an empty list; for example,
 * a null rating with violence and drugs both true gives two tags, violence then drugs.
 */
fun buildContentWarnings(
    ageRating: AgeRating?,
    violencePresent: Boolean?,
    profanityPresent: Boolean?,
    sexPresent: Boolean?,
    drugsPresent: Boolean?,
): java.util.ArrayList<ContentTag> = ArrayList<ContentTag>().apply {

    // RatingIconMapper must return an icon for every non-null rating, because the !! throws
    // NullPointerException when it returns null.
    ageRating?.let {
        add(
            ContentTag(
                labelRes = R.string.ic_pegi,
                iconRes = RatingIconMapper.ratingIconRes(it)!!
            )
        )
    }

    if (violencePresent == true) add(
        ContentTag(
            labelRes = R.string.ic_violence,
            iconRes = R.drawable.ic_violence_check
        )
    )
    if (profanityPresent == true) add(
        ContentTag(
            labelRes = R.string.ic_profanity,
            iconRes = R.drawable.ic_profanity_check
        )
    )
    if (sexPresent == true) add(
        ContentTag(
            labelRes = R.string.ic_sex,
            iconRes = R.drawable.ic_sex_check
        )
    )
    if (drugsPresent == true) add(
        ContentTag(
            labelRes = R.string.ic_drugs,
            iconRes = R.drawable.ic_drugs_check
        )
    )
}

fun String.parseStreamRestriction(): OccurrenceAttribute? {
    // Matching is a case-sensitive substring search and the first branch wins, so
    // "TimeShiftDisabled;catchUpDisabled" yields only TimeShiftDisabled. A string that matches
    // nothing returns null, which callers drop through mapNotNull.
    return when {
        contains("OTTStreamDisabled") -> OccurrenceAttribute.OTSStreamDisabled
        contains("Geoblock-PL-only") -> OccurrenceAttribute.GEOBlockPolandOnly
        contains("TimeShiftDisabled") -> OccurrenceAttribute.TimeShiftDisabled
        contains("catchUpDisabled") -> OccurrenceAttribute.CatchUpDisabled
        contains("StartOverDisabled") -> OccurrenceAttribute.StartOverDisabled
        contains("InternetStreamDisabled") -> OccurrenceAttribute.InternetStreamDisabled
        else -> null
    }
}

fun Occurrence.toOccurrenceModel(): Occurrence2 {
    return Occurrence2(
        id = id,
        type = when (type) {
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
        descriptionLong = descriptionLong,
        program = program?.toProgramModel(),
        station = station?.toStationModel(),
        recordId = recordId,
        categories = categories?.map {
            Category2(
                id = it.id,
                type = it.type,
                title = it.title,
                categoryType = it.categoryType,
            )
        } ?: emptyList(),
        akpaAttributes = akpaAttributes?.mapNotNull { restriction ->
            restriction.parseStreamRestriction()
        } ?: emptyList(),
        episodeNumber = episodeNumber,
        seasonNumber = seasonNumber,
        ageRating = AgeRating.fromCode(code = plrating),
        distributionModel = distributionModel,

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

/**
 * Fills a new ArrayList in input order; an empty input list gives an empty ArrayList.
 */
fun List<Occurrence>.toOccurrenceModels(): ArrayList<Occurrence2> = mapTo(
    destination = arrayListOf<Occurrence2>(),
) {
    return@mapTo it.toOccurrenceModel()
}
