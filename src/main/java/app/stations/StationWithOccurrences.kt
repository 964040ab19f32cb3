/*
 * StationWithOccurrences is this package's StationItem under a second name.
 */
package app.stations

typealias StationWithOccurrences = StationItem
