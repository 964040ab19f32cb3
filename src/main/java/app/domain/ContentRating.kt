/*
 * Gives PolicyViolation, the programme of an occurrence, the second name ContentRating.
 */
package app.domain

typealias ContentRating = PolicyViolation
