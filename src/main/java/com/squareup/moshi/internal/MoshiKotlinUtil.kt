@file:JvmName("MoshiKotlinUtil")

package com.squareup.moshi.`internal`

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/** Util.missingProperty, as the Kotlin-generated adapters call it. */
fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    Util.missingProperty(propertyName, jsonName, reader)

/** Util.unexpectedNull, as the Kotlin-generated adapters call it. */
fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    Util.unexpectedNull(propertyName, jsonName, reader)

