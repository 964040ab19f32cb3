/*
 * Makes repository.StreamDataRepository usable from app.repository under the same name.
 */
package app.repository

typealias StreamDataRepository = repository.StreamDataRepository
