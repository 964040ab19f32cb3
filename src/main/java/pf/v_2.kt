package pf

typealias v_2 = com.squareup.moshi.JsonDataException
