/*
 * Handles a tap on a search result: it runs the supplied click action, then builds a short dynamic
 * link for the item in the given scope. It shares the link, or shows an error toast when no link
 * comes back.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.content.Context
import android.widget.Toast
import app.deeplink.DynamicLinkParser
import domain.Occurrence
import sharing.share as shareLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R

internal class DeepLinkClickHandler(
    private val onClick: () -> Job,
    private val scope: CoroutineScope,
    private val context: Context
) : (Occurrence) -> Unit {
    override fun invoke(occurrence: Occurrence) {
        // The Job returned by onClick is not awaited, so link building starts right away.
        onClick()
        scope.launch {
            val sourceAppId = context.resources.getString(R.string.DYNAMIC_LINK_SCHEME)
            // A null from generateShortLink skips sharing and shows the prepare-error toast.
            DynamicLinkParser.generateShortLink(occurrence.id, occurrence.type, sourceAppId)?.let { url ->
                context.shareLink(url.toString())
            } ?: Toast.makeText(context, R.string.deep_link_prepare_error, Toast.LENGTH_SHORT).show()
        }
    }
}
