/*
 * Converts between JSON objects and Occurrence values with Moshi. The constructor asks the Moshi
 * instance once for one delegate adapter per distinct property type, and fromJson and toJson reuse
 * those delegates, so one String? adapter serves every optional text key and one Boolean? adapter
 * serves all four check keys. fromJson takes keys in any order, holds each value in a nullable
 * local, and builds the Occurrence only after the closing brace, which is when a missing required
 * key is detected. toJson writes back exactly the keys that fromJson recognizes, under the same
 * names.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull
import app.epg.mapper.OccurrenceType

/**
 * JSON adapter for [Occurrence].
 */
class OccurrenceJsonAdapter(moshi: Moshi) : JsonAdapter<Occurrence>() {
    /**
     * A name's position in this list is its branch number in fromJson's when, so "id" is 0 and
     * "vortal_id" is 26. Adding, removing or reordering a name without renumbering the branches
     * sends values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "subtitle",
        "date_start",
        "date_end",
        "duration",
        "station_code",
        "description",
        "description_long",
        "program",
        "station",
        "record_id",
        "url",
        "url_canonical",
        "categories",
        "akpa_attributes",
        "episode_number",
        "season_number",
        "plrating",
        "distribution_model",
        "violence_check",
        "profanity_check",
        "sex_check",
        "drugs_check",
        "id_szarp_aud",
        "vortal_id",
    )
    /**
     * Non-null delegate for the required id, paired with the unexpectedNull check in fromJson.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )
    /**
     * Moshi resolves this from whatever adapter it holds for OccurrenceType, and moshi.adapter
     * throws at construction if it holds none.
     */
    private val typeAdapter: JsonAdapter<OccurrenceType> = moshi.adapter<OccurrenceType>(
        OccurrenceType::class.java,
        emptySet(),
        "type",
    )
    /**
     * Shared by every optional text key: title, subtitle, station_code, both descriptions,
     * record_id, both urls, episode and season numbers, distribution_model and id_szarp_aud.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title",
    )
    /**
     * Primitive long delegate used for both required date keys, date_start and date_end.
     */
    private val dateStartAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "dateStart",
    )
    /**
     * Boxed Int, so a JSON null decodes to null instead of failing; plrating reuses it.
     */
    private val durationAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "duration",
    )
    private val programAdapter: JsonAdapter<Program?> = moshi.adapter<Program?>(
        Program::class.java,
        emptySet(),
        "program",
    )
    private val stationAdapter: JsonAdapter<Station?> = moshi.adapter<Station?>(
        Station::class.java,
        emptySet(),
        "station",
    )
    /**
     * Built as a parameterized List<Category> type, so Moshi chooses an adapter for the elements
     * rather than for a raw List.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter<List<Category>?>(
        Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(),
        "categories",
    )
    private val akpaAttributesAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "akpaAttributes",
    )
    /**
     * One Boolean? delegate for violence_check, profanity_check, sex_check and drugs_check.
     */
    private val violenceCheckAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "violenceCheck",
    )
    /**
     * Boxed Long for the optional vortal_id, unlike the primitive delegate used for the dates.
     */
    private val vortalIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "vortalId",
    )

    /**
     * Every local starts as null so an absent key can be told apart after the loop. Required keys
     * are checked twice: a JSON null throws unexpectedNull at once, and a key that never appeared
     * throws missingProperty after endObject. If a key repeats, the later value wins, and for an
     * optional key a later null erases an earlier value. Example: an object holding only id, type,
     * date_start and date_end yields an Occurrence with those four set and the other 23 properties
     * null.
     */
    override fun fromJson(reader: JsonReader): Occurrence {
        var id: String? = null
        var type: OccurrenceType? = null
        var title: String? = null
        var subtitle: String? = null
        var dateStart: Long? = null
        var dateEnd: Long? = null
        var duration: Int? = null
        var stationCode: String? = null
        var description: String? = null
        var descriptionLong: String? = null
        var program: Program? = null
        var station: Station? = null
        var recordId: String? = null
        var url: String? = null
        var urlCanonical: String? = null
        var categories: List<Category>? = null
        var akpaAttributes: List<String>? = null
        var episodeNumber: String? = null
        var seasonNumber: String? = null
        var plrating: Int? = null
        var distributionModel: String? = null
        var violenceCheck: Boolean? = null
        var profanityCheck: Boolean? = null
        var sexCheck: Boolean? = null
        var drugsCheck: Boolean? = null
        var idSzarpAud: String? = null
        var vortalId: Long? = null
        // beginObject throws if the reader is not at the start of a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both the Kotlin property name and the JSON key go into the error, the same pair
                // the later missingProperty call uses.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> subtitle = titleAdapter.fromJson(reader)
                4 -> dateStart = dateStartAdapter.fromJson(reader)
                    ?: throw unexpectedNull("dateStart", "date_start", reader)
                // date_end goes through the date_start delegate, since both are required longs.
                5 -> dateEnd = dateStartAdapter.fromJson(reader)
                    ?: throw unexpectedNull("dateEnd", "date_end", reader)
                6 -> duration = durationAdapter.fromJson(reader)
                7 -> stationCode = titleAdapter.fromJson(reader)
                8 -> description = titleAdapter.fromJson(reader)
                9 -> descriptionLong = titleAdapter.fromJson(reader)
                10 -> program = programAdapter.fromJson(reader)
                11 -> station = stationAdapter.fromJson(reader)
                12 -> recordId = titleAdapter.fromJson(reader)
                13 -> url = titleAdapter.fromJson(reader)
                14 -> urlCanonical = titleAdapter.fromJson(reader)
                15 -> categories = categoriesAdapter.fromJson(reader)
                16 -> akpaAttributes = akpaAttributesAdapter.fromJson(reader)
                17 -> episodeNumber = titleAdapter.fromJson(reader)
                18 -> seasonNumber = titleAdapter.fromJson(reader)
                19 -> plrating = durationAdapter.fromJson(reader)
                20 -> distributionModel = titleAdapter.fromJson(reader)
                21 -> violenceCheck = violenceCheckAdapter.fromJson(reader)
                22 -> profanityCheck = violenceCheckAdapter.fromJson(reader)
                23 -> sexCheck = violenceCheckAdapter.fromJson(reader)
                24 -> drugsCheck = violenceCheckAdapter.fromJson(reader)
                25 -> idSzarpAud = titleAdapter.fromJson(reader)
                26 -> vortalId = vortalIdAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and then
                    // its whole value, nested content included, are skipped to leave the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-key checks come only after this, because a key may appear anywhere in the
        // object.
        reader.endObject()
        // Unwraps the four required locals and passes the optional ones through exactly as read.
        return Occurrence(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title,
            subtitle = subtitle,
            dateStart = dateStart ?: throw missingProperty("dateStart", "date_start", reader),
            dateEnd = dateEnd ?: throw missingProperty("dateEnd", "date_end", reader),
            duration = duration,
            stationCode = stationCode,
            description = description,
            descriptionLong = descriptionLong,
            program = program,
            station = station,
            recordId = recordId,
            url = url,
            urlCanonical = urlCanonical,
            categories = categories,
            akpaAttributes = akpaAttributes,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            plrating = plrating,
            distributionModel = distributionModel,
            violenceCheck = violenceCheck,
            profanityCheck = profanityCheck,
            sexCheck = sexCheck,
            drugsCheck = drugsCheck,
            idSzarpAud = idSzarpAud,
            vortalId = vortalId,
        )
    }

    /**
     * A null Occurrence is refused, so callers that need null must wrap the adapter with
     * nullSafe(). All 27 keys are written in the same order as the options list. A null optional
     * property goes to its delegate, which writes JSON null or drops the key, according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Occurrence?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value.subtitle)
        writer.name("date_start")
        dateStartAdapter.toJson(writer, value.dateStart)
        writer.name("date_end")
        dateStartAdapter.toJson(writer, value.dateEnd)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("station_code")
        titleAdapter.toJson(writer, value.stationCode)
        writer.name("description")
        titleAdapter.toJson(writer, value.description)
        writer.name("description_long")
        titleAdapter.toJson(writer, value.descriptionLong)
        writer.name("program")
        programAdapter.toJson(writer, value.program)
        writer.name("station")
        stationAdapter.toJson(writer, value.station)
        writer.name("record_id")
        titleAdapter.toJson(writer, value.recordId)
        writer.name("url")
        titleAdapter.toJson(writer, value.url)
        writer.name("url_canonical")
        titleAdapter.toJson(writer, value.urlCanonical)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("akpa_attributes")
        akpaAttributesAdapter.toJson(writer, value.akpaAttributes)
        writer.name("episode_number")
        titleAdapter.toJson(writer, value.episodeNumber)
        writer.name("season_number")
        titleAdapter.toJson(writer, value.seasonNumber)
        writer.name("plrating")
        durationAdapter.toJson(writer, value.plrating)
        writer.name("distribution_model")
        titleAdapter.toJson(writer, value.distributionModel)
        writer.name("violence_check")
        violenceCheckAdapter.toJson(writer, value.violenceCheck)
        writer.name("profanity_check")
        violenceCheckAdapter.toJson(writer, value.profanityCheck)
        writer.name("sex_check")
        violenceCheckAdapter.toJson(writer, value.sexCheck)
        writer.name("drugs_check")
        violenceCheckAdapter.toJson(writer, value.drugsCheck)
        writer.name("id_szarp_aud")
        titleAdapter.toJson(writer, value.idSzarpAud)
        writer.name("vortal_id")
        vortalIdAdapter.toJson(writer, value.vortalId)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(Occurrence)". The capacity 1 + 21 + 10 = 32 is that string's
     * exact length, so the builder never grows.
     */
    override fun toString(): String =
        buildString(capacity = 1 + "GeneratedJsonAdapter(".length + "Occurrence".length) {
            append("GeneratedJsonAdapter(").append("Occurrence").append(')')
        }
}
