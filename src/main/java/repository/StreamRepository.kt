/*
 * Lets StreamRepository stand for SearchRepository; both names mean one type.
 */
package repository

typealias StreamRepository = SearchRepository
