/*
 * Makes app.domain.OccurrenceDetail2 usable in package domain as OccurrenceDetail.
 */
package domain

typealias OccurrenceDetail = app.domain.OccurrenceDetail2
