/*
 * Gives repository.ScheduleDataSource the second name BlocksRepository in this package.
 */
package app.domain.repository

typealias BlocksRepository = repository.ScheduleDataSource
