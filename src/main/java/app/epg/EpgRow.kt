/*
 * Gives app.stations.StationItem the second name EpgRow in this package.
 */
package app.epg

typealias EpgRow = app.stations.StationItem
