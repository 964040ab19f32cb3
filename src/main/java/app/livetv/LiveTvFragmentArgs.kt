/*
 * Reads the optional params navigation argument out of a Bundle into an immutable holder. A
 * missing key yields null params; a present key is cast to LiveTvParam once the class is known to
 * be storable in a Bundle.
 */
package app.livetv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.zalsavan.stream.presentation.ui.live.LiveTvParam

data class LiveTvFragmentArgs(
    val params: LiveTvParam? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveTvFragmentArgs {
            // Set before reading so a Parcelable value is unmarshalled with this class's loader
            // and its class can be found.
            bundle.classLoader = LiveTvFragmentArgs::class.java.classLoader
            val __params: LiveTvParam?
            if (bundle.containsKey("params")) {
                // Tests the declared class, not the stored value, so the outcome is the same on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(LiveTvParam::class.java) || Serializable::class.java.isAssignableFrom(
                        LiveTvParam::class.java
                    )
                ) {
                    // A stored null or a LiveTvParam passes; a non-null value of another type
                    // throws ClassCastException.
                    __params = bundle.get("params") as LiveTvParam?
                } else {
                    throw UnsupportedOperationException(
                        LiveTvParam::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __params = null
            }
            return LiveTvFragmentArgs(
                params = __params
            )
        }
    }
}
