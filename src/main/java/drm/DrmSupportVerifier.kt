package drm

import android.media.MediaDrm
import com.google.android.exoplayer2.C

/**
 * Tells whether the device can play Widevine-protected streams.
 */
open class DrmSupportVerifier {

    open fun isDrmSupported(): Boolean =
        try {
            MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)
        } catch (e: Exception) {
            false
        }
}
