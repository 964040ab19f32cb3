package app.errors

import java.io.IOException

/**
 * The source could not be read.
 */
open class SourceIoException(message: String) : IOException(message)
