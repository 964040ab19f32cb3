/*
 * Converts TabParamsResponse to and from JSON. The sixteen names in options map by position to the
 * sixteen index branches of fromJson. Each branch reads its value into a local variable through
 * one of six adapters built once from the Moshi instance, and fields of the same type share an
 * adapter. Every field is nullable and none is checked for presence, so an empty object yields a
 * TabParamsResponse with all fields null. toJson writes all sixteen names in the same order and
 * passes null values to the adapters.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class TabParamsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TabParamsResponse>() {
    /**
     * A new name must be added at the matching index in the when of fromJson, and reordering
     * shifts every index after it. For example, index 4 is "station_code", which fills
     * stationCode.
     */
    private val options = JsonReader.Options.of("id",
        "types",
        "onlycatchup",
        "category",
        "station_code",
        "date",
        "categorytvp",
        "include_images",
        "query",
        "scope",
        "limit",
        "page",
        "seasons",
        "personId",
        "from",
        "to")

  /**
   * Shared by id, stationCode, date, categoryTvp, query, scope and personId; the last argument
   * names only the first of these fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "types")

  /**
   * Shared by onlycatchup, includeImages, limit and page.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "onlycatchup")

  /**
   * Reads an object whose values are string arrays, such as {"genre": ["a"]}; toQueryParams later
   * expands it into category[...] entries.
   */
  private val nullableMapOfStringAndNullableListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "category")

  /**
   * Each element of the array is read as a SeasonsParamsResponse object.
   */
  private val nullableListOfNullableSeasonsParamsAdapter: JsonAdapter<List<SeasonsParamsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SeasonsParamsResponse::class.java), emptySet(), "seasonsParams")

  /**
   * Shared by from and to.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "from")

  override fun fromJson(reader: JsonReader): TabParamsResponse {
    var id: String? = null
    var types: List<Int>? = null
    var onlycatchup: Int? = null
    var category: Map<String, List<String>>? = null
    var stationCode: String? = null
    var date: String? = null
    var categoryTvp: String? = null
    var includeImages: Int? = null
    var query: String? = null
    var scope: String? = null
    var limit: Int? = null
    var page: Int? = null
    var seasonsParams: List<SeasonsParamsResponse>? = null
    var personId: String? = null
    var from: Long? = null
    var to: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the value read earlier. A JSON null for any key
      // stores null, the same as leaving the key out.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> types = nullableListOfNullableIntAdapter.fromJson(reader)
        2 -> onlycatchup = nullableIntAdapter.fromJson(reader)
        3 -> category = nullableMapOfStringAndNullableListOfStringAdapter.fromJson(reader)
        4 -> stationCode = nullableStringAdapter.fromJson(reader)
        5 -> date = nullableStringAdapter.fromJson(reader)
        6 -> categoryTvp = nullableStringAdapter.fromJson(reader)
        7 -> includeImages = nullableIntAdapter.fromJson(reader)
        8 -> query = nullableStringAdapter.fromJson(reader)
        9 -> scope = nullableStringAdapter.fromJson(reader)
        10 -> limit = nullableIntAdapter.fromJson(reader)
        11 -> page = nullableIntAdapter.fromJson(reader)
        12 -> seasonsParams = nullableListOfNullableSeasonsParamsAdapter.fromJson(reader)
        13 -> personId = nullableStringAdapter.fromJson(reader)
        14 -> from = nullableLongAdapter.fromJson(reader)
        15 -> to = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name was skipped first because selectName leaves it unread; its value
          // follows and is discarded whole, whether nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are passed by name, so the constructor order need not match the options order.
    return TabParamsResponse(
        id = id,
        types = types,
        onlycatchup = onlycatchup,
        category = category,
        stationCode = stationCode,
        date = date,
        categoryTvp = categoryTvp,
        includeImages = includeImages,
        query = query,
        scope = scope,
        limit = limit,
        page = page,
        seasonsParams = seasonsParams,
        personId = personId,
        from = from,
        to = to,
    )
  }

  override fun toJson(writer: JsonWriter, value: TabParamsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields still get their name written; whether JSON null follows or the name is dropped
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("types")
    nullableListOfNullableIntAdapter.toJson(writer, value.types)
    writer.name("onlycatchup")
    nullableIntAdapter.toJson(writer, value.onlycatchup)
    writer.name("category")
    nullableMapOfStringAndNullableListOfStringAdapter.toJson(writer, value.category)
    writer.name("station_code")
    nullableStringAdapter.toJson(writer, value.stationCode)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("categorytvp")
    nullableStringAdapter.toJson(writer, value.categoryTvp)
    writer.name("include_images")
    nullableIntAdapter.toJson(writer, value.includeImages)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value.query)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value.page)
    writer.name("seasons")
    nullableListOfNullableSeasonsParamsAdapter.toJson(writer, value.seasonsParams)
    writer.name("personId")
    nullableStringAdapter.toJson(writer, value.personId)
    writer.name("from")
    nullableLongAdapter.toJson(writer, value.from)
    writer.name("to")
    nullableLongAdapter.toJson(writer, value.to)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 39 is the length of the appended text: 21 + 17 + 1 characters.
    return buildString(39) {
            append("GeneratedJsonAdapter(").append("TabParamsResponse").append(')')
        }
  }
}
