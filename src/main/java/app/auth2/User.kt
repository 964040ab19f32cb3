package app.auth2

/** The user calls answer with no data: success alone. */
typealias User = Unit
