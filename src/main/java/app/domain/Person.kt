/*
 * Gives People2 the second name Person, beside People.
 */
package app.domain

typealias Person = People2
