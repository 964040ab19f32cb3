package pf

typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
