/*
 * Names app.stations.StationItem as StationItem within app.livetv.model; both are the same type.
 */
package app.livetv.model

typealias StationItem = app.stations.StationItem
