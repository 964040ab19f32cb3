package app.epg.mapper

/**
 * Sealed, so subclasses must live in this package and module.
 */
sealed class PrivateCtorBase
