package pf

import java.lang.reflect.Type

typealias Moshi = com.squareup.moshi.Moshi

/** Moshi.adapter(type, annotations, fieldName); callers pass Int::class.javaPrimitiveType as it is. */
fun <T> Moshi.c(type: Type?, annotations: Set<Annotation>, fieldName: String?): JsonAdapter<T> =
    adapter<T>(requireNotNull(type), annotations, fieldName)
