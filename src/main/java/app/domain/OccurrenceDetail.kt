/*
 * Gives OccurrenceDetail2 the second name OccurrenceDetail in this package.
 */
package app.domain

typealias OccurrenceDetail = OccurrenceDetail2
