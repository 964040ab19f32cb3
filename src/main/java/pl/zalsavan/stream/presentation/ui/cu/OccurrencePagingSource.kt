/*
 * OccurrencePagingSource names app.occurrences.OccurrenceListPagingSource; both are one type.
 */
package pl.zalsavan.stream.presentation.ui.cu

typealias OccurrencePagingSource = app.occurrences.OccurrenceListPagingSource
