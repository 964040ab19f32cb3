package exceptions

import app.errors.SourceException

/**
 * The stream details list no video format at all.
 */
class NoVideoSourcesException : SourceException("No video sources")
