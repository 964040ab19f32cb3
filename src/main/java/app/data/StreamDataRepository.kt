/*
 * Same type as repository.StreamDataRepository; either name fits anywhere the other does.
 */
package app.data

typealias StreamDataRepository = repository.StreamDataRepository
