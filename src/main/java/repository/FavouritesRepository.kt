/*
 * Lets FavouritesRepository stand for ScheduleDataSource; both names mean one type.
 */
package repository

typealias FavouritesRepository = ScheduleDataSource
