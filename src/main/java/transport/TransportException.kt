package transport

/** A reply whose body could not be decoded into the expected type. */
typealias TransportException = com.squareup.moshi.JsonDataException
