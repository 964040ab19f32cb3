package pf

typealias JsonClass = com.squareup.moshi.JsonClass
