package pf

import java.lang.reflect.Type

typealias Moshi = com.squareup.moshi.Moshi

/** Moshi.adapter(type, annotations, fieldName). */
fun <T> Moshi.c(type: Type, annotations: Set<Annotation>, fieldName: String?): JsonAdapter<T> =
    adapter<T>(type, annotations, fieldName)
