/*
 * Occurrence in the domain model package names app.domain.Occurrence2 directly.
 */
package pl.zalsavan.stream.domain.model

typealias Occurrence = app.domain.Occurrence2
