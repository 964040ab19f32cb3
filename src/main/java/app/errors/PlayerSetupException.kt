package app.errors

/**
 * The player cannot be set up for the given source.
 */
open class PlayerSetupException(message: String) : IllegalStateException(message)
