/*
 * PeoplePagingSource names app.occurrences.PeopleListPagingSource; both are one type.
 */
package pl.zalsavan.stream.presentation.ui.cu

typealias PeoplePagingSource = app.occurrences.PeopleListPagingSource
