/*
 * Navigation action to the video detail destination, carrying VideoDetailParams in the Bundle
 * under "params".
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

public data class ActionGlobalVideoDetailFragment(
  public val params: VideoDetailParams,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_videoDetailFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // This checks the declared class: Parcelable wins over Serializable, and each cast follows
      // from the check before it.
      if (Parcelable::class.java.isAssignableFrom(VideoDetailParams::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VideoDetailParams::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        // Thrown when arguments is read, not when the action is built, if VideoDetailParams
        // implements neither interface.
        throw UnsupportedOperationException(VideoDetailParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
