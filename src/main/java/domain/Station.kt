/*
 * Makes app.domain.Station2 usable in package domain as Station.
 */
package domain

typealias Station = app.domain.Station2
