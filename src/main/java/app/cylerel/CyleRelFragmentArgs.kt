/*
 * Navigation arguments for CyleRelFragment that hold one required params value read from a Bundle.
 * fromBundle sets the class loader, checks that the key exists, checks that CyleRelParams is
 * Parcelable or Serializable, and checks that the stored value is non-null. It throws if any check
 * fails.
 */
package app.cylerel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import java.io.Serializable

data class CyleRelFragmentArgs(
    val params: CyleRelParams
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CyleRelFragmentArgs {
            // Set before reading so the bundle can rebuild CyleRelParams with this app's classes.
            bundle.setClassLoader(CyleRelFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("params")) {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CyleRelParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(CyleRelParams::class.java)) {
                throw UnsupportedOperationException(CyleRelParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val params = bundle.get("params") as CyleRelParams?
                ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
            return CyleRelFragmentArgs(params)
        }
    }
}
