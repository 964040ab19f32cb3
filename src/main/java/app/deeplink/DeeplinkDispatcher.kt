/*
 * Turns an intent that may carry a Dynamic Link into one navigation call. A link with both a
 * video_id and a known type opens the CyleRel screen with those params. Any other link opens the
 * main screen. When no link URI is obtained, nothing is navigated.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.domain.OccurrenceType
import app.navigation.AppNavigator
import app.util.BundleFactory
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import session.SessionCallback

/**
 * If a Dynamic Link is received, open detailFragment with the provided video,
 * otherwise open the main fragment.
 */
class DeeplinkDispatcher(
    private val navController: AppNavigator,
    private val analytics: SessionCallback,
    context: Context,
    private val activity: FragmentActivity
) {
    private val scheme = activity.resources.getString(R.string.DYNAMIC_LINK_SCHEME)
    private val host = activity.resources.getString(R.string.DYNAMIC_LINK_HOST)

    suspend fun handleDynamicLink(intent: Intent) {
        // getDynamicLinkUri logs failures and returns null, so the block is skipped in that case.
        DynamicLinkParser.getDynamicLinkUri(intent)?.let { dynamicLinkUri ->
            val idParam = dynamicLinkUri.getQueryParameter("video_id")
            val typeParam = dynamicLinkUri.getQueryParameter("type")

            // The parameter must equal the toString() of OCCURRENCE or OCCURRENCE_VIDEO exactly. A
            // missing parameter or any other value gives null.
            val type =
                when (typeParam) {
                    OccurrenceType.OCCURRENCE.toString() -> OccurrenceType.OCCURRENCE
                    OccurrenceType.OCCURRENCE_VIDEO.toString() -> OccurrenceType.OCCURRENCE_VIDEO
                    else -> null
                }

            // If either the id or the type is null, the main screen opens with null args.
            val (fId, args) =
                if (idParam != null && type != null) {
                    R.id.action_global_CyleRelFragment to BundleFactory.create("params" to CyleRelParams(idParam, type))
                } else {
                    R.id.action_global_cuMainFragment to null
                }

            navController.navigate(fId, args)
        }
    }
}
