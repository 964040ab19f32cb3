/*
 * Reports either a received Uri through onUriReceived or a cancellation through onCancelled.
 */
package session

import android.net.Uri

interface SessionCallback {
    fun onUriReceived(uri: Uri)
    fun onCancelled()
}
