/*
 * Makes app.domain.People2 usable in package domain as People.
 */
package domain

typealias People = app.domain.People2
