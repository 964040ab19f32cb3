/*
 * Rebuilds navigation arguments for the search screen from a Bundle, reading an optional
 * MainSearchParams under the key "params".
 */
package ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.zalsavan.stream.presentation.ui.search.MainSearchParams

data class MainSearchFragmentArgs(
    val params: MainSearchParams? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainSearchFragmentArgs {
            // Uses the class loader that loaded this class, so the stored params can be
            // unmarshalled into the app's own class.
            bundle.classLoader = MainSearchFragmentArgs::class.java.classLoader
            return MainSearchFragmentArgs(
                if (bundle.containsKey("params")) {
                    if (Parcelable::class.java.isAssignableFrom(MainSearchParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainSearchParams::class.java)
                    ) {
                        // A stored value of some other type makes this cast throw
                        // ClassCastException.
                        bundle.get("params") as MainSearchParams?
                    } else {
                        throw UnsupportedOperationException(MainSearchParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null
            )
        }
    }
}
