/*
 * Makes app.domain.Occurrence2 usable in package domain as Occurrence.
 */
package domain

typealias Occurrence = app.domain.Occurrence2
