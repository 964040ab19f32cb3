package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands [uri] to whichever app opens it (ACTION_VIEW).
 */
fun Context.openUri(uri: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
