/*
 * Gives repository.FavoriteRepository the second name FavoriteRepository in this package.
 */
package app.favorites.data

typealias FavoriteRepository = repository.FavoriteRepository
