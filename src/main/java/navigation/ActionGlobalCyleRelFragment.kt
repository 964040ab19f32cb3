/*
 * Navigation action to the CyleRel destination that packs its params into the argument Bundle
 * under the key "params".
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

public data class ActionGlobalCyleRelFragment(
  public val params: CyleRelParams,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_CyleRelFragment

  /**
   * A new Bundle is built each time arguments is read.
   */
  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The branch depends on the declared class, not the instance: Parcelable is chosen first
      // when both interfaces apply, and Serializable is used only after that check fails.
      if (Parcelable::class.java.isAssignableFrom(CyleRelParams::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CyleRelParams::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        // Reached only if CyleRelParams implements neither interface, and it throws when
        // arguments is read, not when the action is built.
        throw UnsupportedOperationException(CyleRelParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
