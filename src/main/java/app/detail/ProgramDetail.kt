/*
 * ProgramDetail is OccurrenceDetail2 itself; the alias adds no type or conversion.
 */
package app.detail

typealias ProgramDetail = app.domain.OccurrenceDetail2
