package app.errors

/**
 * The sources handed to the player hold nothing it can play.
 */
open class SourceException(message: String) : IllegalArgumentException(message)
