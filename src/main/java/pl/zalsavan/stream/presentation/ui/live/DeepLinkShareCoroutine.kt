/*
 * Builds a short share link for an occurrence from its id, its type and the link scheme resource,
 * then opens it.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.content.Context
import android.widget.Toast
import common.openUri
import app.deeplink.DynamicLinkParser
import domain.Occurrence
import pl.zalsavan.stream.R

internal suspend fun DeepLinkShareCoroutine(context: Context, epgItem: Occurrence) {
    val deepLinkUrl = context.resources.getString(R.string.DYNAMIC_LINK_SCHEME)

    val deepLink = DynamicLinkParser.generateShortLink(
        epgItem.id,
        epgItem.type,
        deepLinkUrl
    )

    // When the parser returns a null link, a short error toast is shown and nothing is opened.
    deepLink?.let {
        context.openUri(it.toString())
    } ?: run {
        Toast.makeText(
            context,
            R.string.deep_link_prepare_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
