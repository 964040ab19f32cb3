/*
 * Lets app.data code use repository.OccurrenceRepository without importing that package.
 */
package app.data

typealias OccurrenceRepository = repository.OccurrenceRepository
