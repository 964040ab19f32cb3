/*
 * Gives Occurrence2 the second name Occurrence in this package.
 */
package app.domain

typealias Occurrence = Occurrence2
