/*
 * Builds a short dynamic link for a favourite from its chipId and slug, then hands the link to the
 * system share flow. If no link can be built, it shows a short error toast instead.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.content.Context
import android.widget.Toast
import app.deeplink.DynamicLinkParser
import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.R
import sharing.share

/**
 * Action to share link
 *
 * @property favourite occurrence
 */
class DynamicLinkShareCoroutine(
    private val context: Context,
    private val favourite: Occurrence2
) {
    /**
     * Run
     * method to run the coroutine
     *
     * @param scope coroutine scope
     */
    suspend fun run(scope: CoroutineScope) {
        // This string resource is passed to the link generator as its package name argument.
        val packageName = context.resources.getString(R.string.DYNAMIC_LINK_SCHEME)
        val dynamicUrl = DynamicLinkParser.generateShortLink(
            favourite.chipId,
            favourite.slug,
            packageName
        )

        // A null link means generation failed.
        if (dynamicUrl != null) {
            context.share(dynamicUrl.toString())
        } else {
            Toast.makeText(context, R.string.deep_link_prepare_error, Toast.LENGTH_SHORT).show()
        }
    }
}
