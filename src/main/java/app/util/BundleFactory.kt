package app.util

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds navigation arguments from key-value pairs. */
object BundleFactory {
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
