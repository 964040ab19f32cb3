/*
 * Gives People2 the second name People in this package.
 */
package app.domain

typealias People = People2
