package pf

typealias JsonReader = com.squareup.moshi.JsonReader

/** beginObject */
fun JsonReader.b() = beginObject()

/** endObject */
fun JsonReader.g() = endObject()

/** hasNext */
fun JsonReader.j(): Boolean = hasNext()

/** selectName */
fun JsonReader.x(options: com.squareup.moshi.JsonReader.Options): Int = selectName(options)

/** skipName */
fun JsonReader.b0() = skipName()

/** skipValue */
fun JsonReader.e0() = skipValue()
