package androidx.activity

import app.domain.Occurrence2
import app.domain.OccurrenceDetail2
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * App helpers and library functions that the shrinker merged into one class under this name.
 */
object t_2 {

    /** An occurrence's details as the occurrence itself; missing categories give an empty list. */
    @JvmStatic
    fun n0(detail: OccurrenceDetail2): Occurrence2 = Occurrence2(
        id = detail.id,
        type = detail.type,
        title = detail.title,
        subtitle = detail.subtitle,
        dateStart = detail.dateStart,
        dateEnd = detail.dateEnd,
        duration = detail.duration,
        stationCode = detail.stationCode,
        description = detail.description,
        descriptionLong = detail.descriptionLong,
        program = detail.program,
        station = detail.station,
        categories = detail.categories.orEmpty(),
        recordId = detail.recordId,
        akpaAttributes = detail.akpaAttributes,
        episodeNumber = detail.episodeNumber,
        seasonNumber = detail.seasonNumber,
        ageRating = detail.ageRating,
        distributionModel = detail.distributionModel,
        contentTags = detail.contentTags,
        idSzarpAud = detail.idSzarpAud,
        vortalId = detail.vortalId,
    )

    /** `value.coerceIn(min, max)`. */
    @JvmStatic
    fun A(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /**
     * Runs [block] with [value] in [context] (the coroutines library's undispatched context
     * switch of a flow collector); the thread context elements are set up by `withContext`.
     */
    @JvmStatic
    suspend fun <T, V> s0(
        context: CoroutineContext,
        value: V,
        @Suppress("UNUSED_PARAMETER") countOrElement: Any?,
        block: suspend (V) -> T,
    ): T = withContext(context) { block(value) }
}
