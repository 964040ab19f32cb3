/*
 * Lets code name app.domain.Station2 simply Station.
 */
package station

typealias Station = app.domain.Station2
