/*
 * Station in the domain model package names app.domain.Station2 directly.
 */
package pl.zalsavan.stream.domain.model

typealias Station = app.domain.Station2
