/*
 * Lets code name app.stations.StationItem StationListItem.
 */
package stations

typealias StationListItem = app.stations.StationItem
