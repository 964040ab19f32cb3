/*
 * Makes repository.FavoriteRepository usable from app.repository under the same name.
 */
package app.repository

typealias FavoriteRepository = repository.FavoriteRepository
