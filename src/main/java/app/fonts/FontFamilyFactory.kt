/*
 * Wraps an Int as a no-argument function that builds a new FontFamilyResolver from it on every
 * call.
 */
package app.fonts

import kotlin.jvm.internal.Lambda

class FontFamilyFactory(private val value: Int) : Lambda<FontFamilyResolver>(0), Function0<FontFamilyResolver> {

    override fun invoke(): FontFamilyResolver {
        return FontFamilyResolver(this.value)
    }
}
