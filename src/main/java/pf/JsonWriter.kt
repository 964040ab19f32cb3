package pf

typealias JsonWriter = com.squareup.moshi.JsonWriter

/** beginObject */
fun JsonWriter.b(): JsonWriter = beginObject()

/** endObject */
fun JsonWriter.i(): JsonWriter = endObject()

/** name */
fun JsonWriter.k(name: String): JsonWriter = name(name)
