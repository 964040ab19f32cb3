/*
 * Routes a tapped occurrence: an id already in selectedIds opens by id, and any other occurrence
 * is reported as newly selected.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2

private fun OccurrenceFilterHandler(
    selectedIds: List<String>,
    onEvent: (MainSearchFragment.SearchAction) -> Unit,
): (Occurrence2) -> Unit = { occurrence ->
    val id = occurrence.id

    if (selectedIds.contains(id)) {
        onEvent.invoke(
            MainSearchFragment.SearchAction.OpenId(id),
        )
    } else {
        onEvent.invoke(MainSearchFragment.SearchAction.OccurrenceSelected(occurrence))
    }
}
