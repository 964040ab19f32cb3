package pf

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** com.squareup.moshi.Types, with the shrunk name d for newParameterizedType. */
object Types {
    fun d(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        com.squareup.moshi.Types.newParameterizedType(rawType, *typeArguments)

    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        com.squareup.moshi.Types.newParameterizedType(rawType, *typeArguments)
}
