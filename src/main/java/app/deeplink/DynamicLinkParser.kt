package app.deeplink

import android.content.Intent
import android.net.Uri
import app.domain.OccurrenceType
import app.logging.AnalyticsLogger
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import kotlinx.coroutines.tasks.await

/**
 * Generate Links for share application with your friends.
 *
 * Receiving Links from another context.
 *
 * Failures are logged with [AnalyticsLogger.log].
 */
object DynamicLinkParser {

    /**
     * Create a short Dynamic Link for the defined video
     *
     * @param videoId            The id of defined video
     * @param type               The type of defined video
     * @param dynamicLinkPrefix   The domain URI prefix of the link; `/share` is appended to it
     *
     * @return A [Uri] of the generated short link, or null on failure.
     */
    suspend fun generateShortLink(
        videoId: String,
        type: OccurrenceType,
        dynamicLinkPrefix: String
    ): Uri? {
        val firebase = FirebaseDynamicLinks.getInstance()
        val shortLink = try {
            firebase.shortLinkAsync {
                setLink(Uri.parse("$dynamicLinkPrefix/share?video_id=$videoId&type=$type"))
                setDomainUriPrefix(dynamicLinkPrefix)
                setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder("com.example.stream")
                        .setMinimumVersion(14)
                        .build()
                )
            }.await()
        } catch (ex: Exception) {
            AnalyticsLogger.log(ex, "Something went wrong during create Dynamic Link")
            return null
        }

        return try {
            // error catcher
            val shortLinkUri = shortLink.shortLink
            // A missing short link is logged, and null is still returned.
            if (shortLinkUri == null) {
                AnalyticsLogger.log(
                    "Something went wrong during create Short Link"
                )
            }

            shortLinkUri
        } catch (e: Exception) {
            AnalyticsLogger.log(e, "Something went wrong during create Dynamic Link")
            null
        }
    }

    /**
     * Receiving link for open the application
     *
     * @param intent            the intent
     *
     * @return A [Uri] received Dynamic Link.
     */
    suspend fun getDynamicLinkUri(intent: Intent): Uri? {
        val firebase = FirebaseDynamicLinks.getInstance()
        val deepLinkUri = try {
            // await() suspends until the task finishes and rethrows its failure, which is caught
            // below.
            firebase.getDynamicLink(intent).await()
        } catch (e: Exception) {
            AnalyticsLogger.log(e, "Something went wrong during receive Dynamic Link")
            return null
        }

        // Reading link from an absent result throws here and is caught, so every failure ends as a
        // logged null.
        return try {
            val uri = deepLinkUri.link
            if (uri == null) {
                AnalyticsLogger.log(
                    "Something went wrong during receive Dynamic Link Uri"
                )
            }

            uri
        } catch (e: Exception) {
            AnalyticsLogger.log(e, "Something went wrong during receive Dynamic Link")
            null
        }
    }
}
