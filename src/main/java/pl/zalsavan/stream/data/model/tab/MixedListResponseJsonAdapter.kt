/*
 * Converts MixedListResponse to and from JSON with Moshi. fromJson walks the object's names and
 * matches each one against options by index. It reads the matching value through one of two list
 * adapters, both built once from the Moshi instance, and skips unknown names. toJson always writes
 * both names in a fixed order and hands null lists to the same adapters. Neither list is required,
 * so an empty object yields both fields null.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import pl.zalsavan.stream.data.model.Occurrence
import pl.zalsavan.stream.data.model.People

internal class MixedListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MixedListResponse>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is occurrenceitem and 1 is
     * personitem. The when branches in fromJson rely on these indices.
     */
    private val options = JsonReader.Options.of("occurrenceitem",
        "personitem")

    private val nullableListOfOccurrenceAdapter: JsonAdapter<List<Occurrence>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Occurrence::class.java), emptySet(), "occurrenceItems")

    private val nullableListOfPeopleAdapter: JsonAdapter<List<People>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            People::class.java), emptySet(), "personItems")

    override fun fromJson(reader: JsonReader): MixedListResponse {
        var occurrenceItems: List<Occurrence>? = null
        var personItems: List<People>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name repeated in the input is read again and overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> occurrenceItems = nullableListOfOccurrenceAdapter.fromJson(reader)
                1 -> personItems = nullableListOfPeopleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MixedListResponse(
            occurrenceItems = occurrenceItems,
            personItems = personItems
        )
    }

    override fun toJson(writer: JsonWriter, value: MixedListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("occurrenceitem")
        nullableListOfOccurrenceAdapter.toJson(writer, value.occurrenceItems)
        writer.name("personitem")
        nullableListOfPeopleAdapter.toJson(writer, value.personItems)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MixedListResponse").append(')')
    }
}
