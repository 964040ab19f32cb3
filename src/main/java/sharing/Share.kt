package sharing

import android.content.Context
import android.content.Intent

/**
 * Opens the system share chooser (no title) with [text] as plain text.
 */
fun Context.share(text: String) {
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
            null
        )
    )
}
