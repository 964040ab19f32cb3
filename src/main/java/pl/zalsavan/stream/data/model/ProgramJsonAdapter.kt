/*
 * Converts between JSON objects and Program values with Moshi. The constructor fetches one
 * delegate per distinct property type, and the String? delegate stored as idAdapter also serves
 * title and lang. fromJson reads keys into nullable locals in any order, ignores unknown keys and
 * builds the Program after the closing brace. toJson writes all nine keys back under the same
 * names, so program_type and cms_id keep their snake-case form in the JSON. Of the nine
 * properties, only type is required.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

/**
 * JSON adapter for [Program].
 */
class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
    /**
     * A name's index here equals its when branch in fromJson, from id at 0 to cms_id at 8, so the
     * two lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "year",
        "lang",
        "image",
        "program_type",
        "cycle",
        "cms_id",
    )
    /**
     * Nullable String delegate used for id, title and lang.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id",
    )
    /**
     * Same String class as idAdapter but typed non-null, matching the required type property.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type",
    )
    private val yearAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "year",
    )
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(
        Image::class.java,
        emptySet(),
        "image",
    )
    /**
     * ProgramType and Cycle use whatever adapters the Moshi instance holds for them, and
     * moshi.adapter throws at construction if it holds none.
     */
    private val programTypeAdapter: JsonAdapter<ProgramType?> = moshi.adapter<ProgramType?>(
        ProgramType::class.java,
        emptySet(),
        "programType",
    )
    private val cycleAdapter: JsonAdapter<Cycle?> = moshi.adapter<Cycle?>(
        Cycle::class.java,
        emptySet(),
        "cycle",
    )
    /**
     * Boxed Long, so a null or absent cms_id stays null.
     */
    private val cmsIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "cmsId",
    )

    /**
     * Every property except type ends up null if it is missing or JSON null. For type, a JSON null
     * throws unexpectedNull during the loop, and a missing key throws missingProperty after
     * endObject. A later duplicate key replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader): Program {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var year: Int? = null
        var lang: String? = null
        var image: Image? = null
        var programType: ProgramType? = null
        var cycle: Cycle? = null
        var cmsId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the id of Occurrence or People, this id is optional, so no null check
                // follows.
                0 -> id = idAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                2 -> title = idAdapter.fromJson(reader)
                3 -> year = yearAdapter.fromJson(reader)
                4 -> lang = idAdapter.fromJson(reader)
                5 -> image = imageAdapter.fromJson(reader)
                6 -> programType = programTypeAdapter.fromJson(reader)
                7 -> cycle = cycleAdapter.fromJson(reader)
                8 -> cmsId = cmsIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Program(
            id = id,
            type = type ?: throw missingProperty("type", "type", reader),
            title = title,
            year = year,
            lang = lang,
            image = image,
            programType = programType,
            cycle = cycle,
            cmsId = cmsId,
        )
    }

    /**
     * A null Program is refused. Otherwise the nine keys are written in options order, with the id
     * delegate also writing title and lang.
     */
    override fun toJson(writer: JsonWriter, value: Program?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("year")
        yearAdapter.toJson(writer, value.year)
        writer.name("lang")
        idAdapter.toJson(writer, value.lang)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("program_type")
        programTypeAdapter.toJson(writer, value.programType)
        writer.name("cycle")
        cycleAdapter.toJson(writer, value.cycle)
        writer.name("cms_id")
        cmsIdAdapter.toJson(writer, value.cmsId)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(Program)". The capacity 1 + 21 + 7 = 29 is its exact length.
     */
    override fun toString(): String =
        buildString(capacity = 1 + "GeneratedJsonAdapter(".length + "Program".length) {
            append("GeneratedJsonAdapter(").append("Program").append(')')
        }
}
