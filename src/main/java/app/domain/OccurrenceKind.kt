/*
 * Gives OccurrenceType the second name OccurrenceKind in this package.
 */
package app.domain

typealias OccurrenceKind = OccurrenceType
