/*
 * Makes app.di.BaseRepository available in package di by its own name.
 */
package di

typealias BaseRepository = app.di.BaseRepository
