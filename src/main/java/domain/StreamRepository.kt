/*
 * Makes repository.SearchRepository usable in package domain as StreamRepository.
 */
package domain

typealias StreamRepository = repository.SearchRepository
