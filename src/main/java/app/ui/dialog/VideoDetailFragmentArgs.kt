/*
 * Rebuilds the video detail screen's navigation arguments from a Bundle, requiring a non-null
 * params entry and throwing IllegalArgumentException when that entry is missing or null.
 */
package app.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

data class VideoDetailFragmentArgs(
    val params: VideoDetailParams
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            // Set before reading so the bundle uses this class's loader when unparceling
            // VideoDetailParams.
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
            if (bundle.containsKey("params")) {
                val params = when {
                    // This check depends only on the VideoDetailParams type, so its outcome is the
                    // same on every call.
                    Parcelable::class.java.isAssignableFrom(VideoDetailParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoDetailParams::class.java) ->
                        bundle.get("params") as VideoDetailParams?
                    else ->
                        throw UnsupportedOperationException("${VideoDetailParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null fails here, apart from the missing-key
                // case below.
                if (params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
                return VideoDetailFragmentArgs(params)
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
