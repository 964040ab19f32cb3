/*
 * Converts OccurrenceDetail to and from a JSON object. Field adapters are looked up once from the
 * Moshi instance at construction and reused in both directions. fromJson streams the object key by
 * key into local nullable holders, matching each key by its position in options. It then checks
 * the four required values and calls the constructor in declaration order. toJson writes every
 * property under its JSON key in that same order, so the options list, the when branches, the
 * required checks, the constructor call and the writes must stay aligned with the data class.
 */
package pl.zalsavan.stream.data.model

import app.epg.mapper.OccurrenceType
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import pl.zalsavan.stream.data.model.tab.TabResponse

class OccurrenceDetailJsonAdapter(moshi: Moshi) : JsonAdapter<OccurrenceDetail>() {

    /**
     * Key table for selectName, where each name's index is its branch number in fromJson: "id" is
     * 0 and "vortal_id" is 27. Inserting a name anywhere but the end shifts every later index, and
     * the when branches must shift with it.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "id",
        "record_id",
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
        "url",
        "url_canonical",
        "categories",
        "plrating",
        "tabs",
        "episode_number",
        "season_number",
        "akpa_attributes",
        "distribution_model",
        "violence_check",
        "profanity_check",
        "sex_check",
        "drugs_check",
        "id_szarp_aud",
        "vortal_id"
    )

    /**
     * Non-null String adapter for id; the last argument of moshi.adapter only labels lookup errors
     * and is not the JSON key.
     */
    private val idAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * One nullable String adapter serves every optional text field, not just recordId, whose name
     * appears here only as its error label.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "recordId"
    )

    private val typeAdapter = moshi.adapter<OccurrenceType>(
        OccurrenceType::class.java,
        emptySet(),
        "type"
    )

    /**
     * Built on the primitive long type and shared by date_start and date_end, both of which are
     * required.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "dateStart"
    )

    /**
     * Uses the boxed Int type so the result can be null; shared by duration and plrating.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "duration"
    )

    private val programAdapter = moshi.adapter<Program?>(
        Program::class.java,
        emptySet(),
        "program"
    )

    private val stationAdapter = moshi.adapter<Station?>(
        Station::class.java,
        emptySet(),
        "station"
    )

    /**
     * Passing the parameterized List<Category> keeps the element type that a raw List class would
     * lose; the tabs and akpa_attributes adapters follow the same pattern.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Category::class.java
        ),
        emptySet(),
        "categories"
    )

    private val tabsAdapter: JsonAdapter<List<TabResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TabResponse::class.java
        ),
        emptySet(),
        "tabs"
    )

    private val akpaAttributesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "akpaAttributes"
    )

    /**
     * Boxed Boolean adapter reused for violence_check, profanity_check, sex_check and drugs_check,
     * so each flag may be true, false or null.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "violenceCheck"
    )

    /**
     * Kept separate from longAdapter because vortal_id is optional and needs the boxed Long, which
     * can hold null.
     */
    private val vortalIdAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "vortalId"
    )

    /**
     * Every holder starts as null so the method can tell afterwards which keys were seen, and a
     * key that appears twice keeps its last value. For example, an object with only id, type,
     * date_start, date_end and an unknown key sets four holders, skips the unknown key and leaves
     * the other 24 properties null.
     */
    override fun fromJson(reader: JsonReader): OccurrenceDetail {
        var idValue: String? = null
        var recordIdValue: String? = null
        var typeValue: OccurrenceType? = null
        var titleValue: String? = null
        var subtitleValue: String? = null
        var dateStartValue: Long? = null
        var dateEndValue: Long? = null
        var durationValue: Int? = null
        var stationCodeValue: String? = null
        var descriptionValue: String? = null
        var descriptionLongValue: String? = null
        var programValue: Program? = null
        var stationValue: Station? = null
        var urlValue: String? = null
        var urlCanonicalValue: String? = null
        var categoriesValue: List<Category>? = null
        var plratingValue: Int? = null
        var tabsValue: List<TabResponse>? = null
        var episodeNumberValue: String? = null
        var seasonNumberValue: String? = null
        var akpaAttributesValue: List<String>? = null
        var distributionModelValue: String? = null
        var violenceCheckValue: Boolean? = null
        var profanityCheckValue: Boolean? = null
        var sexCheckValue: Boolean? = null
        var drugsCheckValue: Boolean? = null
        var idSzarpAudValue: String? = null
        var vortalIdValue: Long? = null

        // Requires the reader to be at the start of an object; any other token fails here before a
        // single field is read.
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName consumes a known key and returns its index in options; for an unknown key
            // it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                // A required key rejects an explicit JSON null at once with unexpectedNull, which
                // names both the Kotlin property and the JSON key; type, date_start and date_end
                // behave the same way.
                0 -> idValue = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                // An optional key stores whatever the adapter returns, so a JSON null and a
                // missing key both end up as null.
                1 -> recordIdValue = stringAdapter.fromJson(reader)

                2 -> typeValue = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )

                3 -> titleValue = stringAdapter.fromJson(reader)

                4 -> subtitleValue = stringAdapter.fromJson(reader)

                // A null result here is reported with the property name dateStart but the JSON key
                // date_start, which is why both names are passed.
                5 -> dateStartValue = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dateStart",
                        "date_start",
                        reader
                    )

                6 -> dateEndValue = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dateEnd",
                        "date_end",
                        reader
                    )

                7 -> durationValue = intAdapter.fromJson(reader)

                8 -> stationCodeValue = stringAdapter.fromJson(reader)

                9 -> descriptionValue = stringAdapter.fromJson(reader)

                10 -> descriptionLongValue = stringAdapter.fromJson(reader)

                11 -> programValue = programAdapter.fromJson(reader)

                12 -> stationValue = stationAdapter.fromJson(reader)

                13 -> urlValue = stringAdapter.fromJson(reader)

                14 -> urlCanonicalValue = stringAdapter.fromJson(reader)

                15 -> categoriesValue = categoriesAdapter.fromJson(reader)

                16 -> plratingValue = intAdapter.fromJson(reader)

                17 -> tabsValue = tabsAdapter.fromJson(reader)

                18 -> episodeNumberValue = stringAdapter.fromJson(reader)

                19 -> seasonNumberValue = stringAdapter.fromJson(reader)

                20 -> akpaAttributesValue = akpaAttributesAdapter.fromJson(reader)

                21 -> distributionModelValue = stringAdapter.fromJson(reader)

                22 -> violenceCheckValue = booleanAdapter.fromJson(reader)

                23 -> profanityCheckValue = booleanAdapter.fromJson(reader)

                24 -> sexCheckValue = booleanAdapter.fromJson(reader)

                25 -> drugsCheckValue = booleanAdapter.fromJson(reader)

                26 -> idSzarpAudValue = stringAdapter.fromJson(reader)

                27 -> vortalIdValue = vortalIdAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, including any nested
                    // object or array, are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before validation, so a missing required key is reported only after
        // the whole object has been read.
        reader.endObject()

        // A required key that never appeared fails with missingProperty. For example, an object
        // with id, type and date_end but no date_start passes the first two checks and throws at
        // dateStart.
        val id = idValue
            ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            )

        val type = typeValue
            ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            )

        val dateStart = dateStartValue
            ?: throw Util.missingProperty(
                "dateStart",
                "date_start",
                reader
            )

        val dateEnd = dateEndValue
            ?: throw Util.missingProperty(
                "dateEnd",
                "date_end",
                reader
            )

        // Arguments are positional and must follow the data class's parameter order; the four
        // required values are passed as the checked non-null locals.
        return OccurrenceDetail(
            id,
            recordIdValue,
            type,
            titleValue,
            subtitleValue,
            dateStart,
            dateEnd,
            durationValue,
            stationCodeValue,
            descriptionValue,
            descriptionLongValue,
            programValue,
            stationValue,
            urlValue,
            urlCanonicalValue,
            categoriesValue,
            plratingValue,
            tabsValue,
            episodeNumberValue,
            seasonNumberValue,
            akpaAttributesValue,
            distributionModelValue,
            violenceCheckValue,
            profanityCheckValue,
            sexCheckValue,
            drugsCheckValue,
            idSzarpAudValue,
            vortalIdValue
        )
    }

    /**
     * Writes every property, required or not, in the order of options. Null optional values still
     * go to their adapters, and whether their keys then appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: OccurrenceDetail?
    ) {
        // This adapter does not accept a null object itself; a caller that needs to write one must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("record_id")
        stringAdapter.toJson(writer, value.recordId)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)

        writer.name("date_start")
        longAdapter.toJson(writer, value.dateStart)

        writer.name("date_end")
        longAdapter.toJson(writer, value.dateEnd)

        writer.name("duration")
        intAdapter.toJson(writer, value.duration)

        writer.name("station_code")
        stringAdapter.toJson(writer, value.stationCode)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("description_long")
        stringAdapter.toJson(writer, value.descriptionLong)

        writer.name("program")
        programAdapter.toJson(writer, value.program)

        writer.name("station")
        stationAdapter.toJson(writer, value.station)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("url_canonical")
        stringAdapter.toJson(writer, value.urlCanonical)

        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)

        writer.name("plrating")
        intAdapter.toJson(writer, value.plrating)

        writer.name("tabs")
        tabsAdapter.toJson(writer, value.tabs)

        writer.name("episode_number")
        stringAdapter.toJson(writer, value.episodeNumber)

        writer.name("season_number")
        stringAdapter.toJson(writer, value.seasonNumber)

        writer.name("akpa_attributes")
        akpaAttributesAdapter.toJson(writer, value.akpaAttributes)

        writer.name("distribution_model")
        stringAdapter.toJson(writer, value.distributionModel)

        writer.name("violence_check")
        booleanAdapter.toJson(writer, value.violenceCheck)

        writer.name("profanity_check")
        booleanAdapter.toJson(writer, value.profanityCheck)

        writer.name("sex_check")
        booleanAdapter.toJson(writer, value.sexCheck)

        writer.name("drugs_check")
        booleanAdapter.toJson(writer, value.drugsCheck)

        writer.name("id_szarp_aud")
        stringAdapter.toJson(writer, value.idSzarpAud)

        writer.name("vortal_id")
        vortalIdAdapter.toJson(writer, value.vortalId)

        writer.endObject()
    }

    /**
     * A capacity of 38 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(
            capacity = 38,
            builderAction = {
                append("GeneratedJsonAdapter(OccurrenceDetail)")
            }
        )
    }
}
