/*
 * PeopleRepository here is repository.PeopleRepository itself, not a wrapper or subtype.
 */
package app.data

typealias PeopleRepository = repository.PeopleRepository
