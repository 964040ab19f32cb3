/*
 * EpgItem is another name for app.stations.StationItem, the same type.
 */
package livetv

typealias EpgItem = app.stations.StationItem
