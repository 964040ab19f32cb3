package pf

typealias Json = com.squareup.moshi.Json
