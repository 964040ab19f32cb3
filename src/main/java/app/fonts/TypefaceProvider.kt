/*
 * Turns a font family name, weight and style into an Android Typeface, returning Typeface.DEFAULT
 * without building one when nothing beyond the defaults is asked for. The same logic serves
 * default and named-family requests. Two shared instances and composable helpers that keep font
 * state across recreation are also provided, along with a reflective setter for view flags.
 */
package app.fonts

import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.android.gms.internal.cast.zzpc
import lf.FontDelegate
import y.FontFamilyState
import z1.FontFamily
import z1.FontProvider
import z1.FontWeight
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentSkipListMap

open class TypefaceProvider : zzpc, FontDelegate, FontProvider {
    /**
     * Each call returns a new empty map that is sorted by key and usable from several threads, so
     * keys put into it must be comparable with one another.
     */
    override fun createCache(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * A null name makes createTypeface start from Typeface.DEFAULT rather than a named family.
     */
    override fun getDefaultTypeface(fontWeight: FontWeight, style: Int): Typeface? {
        return createTypeface(null, fontWeight, style)
    }

    override fun getTypeface(fontFamily: FontFamily, fontWeight: FontWeight, style: Int): Typeface? {
        return createTypeface(fontFamily.familyName, fontWeight, style)
    }

    companion object {

        val regularInstance: TypefaceProvider = TypefaceProvider()
        val altInstance: TypefaceProvider = TypefaceProvider()
        private var viewFlagsField: Field? = null
        private var viewFlagsFieldFetched = false
        private fun createTypeface(name: String?, fontWeight: FontWeight, style: Int): Typeface {
            // Style 0, Normal weight and a null or empty name all together return the shared
            // default object without calling Typeface.create.
            if (style == 0
                && fontWeight == FontWeight.Normal
                && (name == null || name.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            // A named family is first looked up at normal style, and a null name falls back to
            // Typeface.DEFAULT as the base.
            val typeface = name?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT

            // Weight and italic are applied on top of that base, and only style 1 gives italic.
            // For example, weight 700 with style 1 gives the family in bold italic.
            return Typeface.create(typeface, (fontWeight.weight), style == 1)
        }

        @Composable
        fun rememberFontFamily(defaultWeight: Int = 0): FontFamilyState {
            // The lambda runs only when there is no saved value, and the saver restores the state
            // after recreation.
            return rememberSaveable(saver = FontFamilyState.saver) {
                FontFamilyState(defaultWeight)
            }
        }

        @Composable
        fun rememberFontResolver(): FontFamilyResolver {
            return rememberSaveable(saver = FontFamilyResolver.saver) {
                FontFamilyResolver(0)
            }
        }
    }

    // Replaces bits 0x0C of the view's private mViewFlags field with the given flags, via reflection.
    open fun setViewFlags(view: View, i: Int) {
        // The lookup runs only once, because the fetched flag is set even when the field is
        // missing. After that, later calls skip the write.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (unused: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val i2 = field.getInt(view)
                // Worked example: flags 0x1D with i = 0x04 become 0x1D and ~0x0C = 0x11, then 0x11
                // or 0x04 = 0x15. Any bits of i outside 0x0C are OR'd in too.
                field.setInt(view, (i2 and -13) or i)
            } catch (unused2: IllegalAccessException) {
            }
        }
    }

}
