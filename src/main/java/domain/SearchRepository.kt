/*
 * Makes repository.SearchHistoryRepository usable in package domain as SearchRepository.
 */
package domain

typealias SearchRepository = repository.SearchHistoryRepository
