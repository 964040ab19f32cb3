package errors

/**
 * A state the code does not expect to reach, such as an occurrence type with no stream type.
 */
class UnexpectedStateException(message: String? = null) : IllegalStateException(message)
