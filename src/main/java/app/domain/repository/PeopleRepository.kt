/*
 * Gives repository.PeopleRepository the second name PeopleRepository in this package.
 */
package app.domain.repository

typealias PeopleRepository = repository.PeopleRepository
