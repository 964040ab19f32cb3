/*
 * Builds an OccurrenceMenu for the occurrence, with the text of
 * R.string.bottom_sheet_stream_disabled as its description. It then launches a coroutine on scope
 * that passes the menu, onEvent and snackbarState to OpenSheetEffect.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.content.Context
import app.domain.Occurrence2
import f0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R

class StreamDisabledHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit,
    private val snackbarState: e3_2,
) : (Occurrence2) -> Unit{

    override fun invoke(occurrence: Occurrence2) {
        // The string is resolved from the held Context before the coroutine starts.
        val description = context.getString(R.string.bottom_sheet_stream_disabled)
        val menu = SearchMenu.OccurrenceMenu(occurrence, description)
        scope.launch {
            OpenSheetEffect(onEvent, menu, snackbarState)
        }
    }
}
