/*
 * Makes app.domain.OccurrenceType available in package domain by the same name.
 */
package domain

typealias OccurrenceType = app.domain.OccurrenceType
