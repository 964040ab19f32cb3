/*
 * Each call returns a fresh result of w0_2.D built from null.
 */
package app.livetv

import androidx.lifecycle.w0_2

object EmptyLiveTvStateFactory : () -> Any? {
    override fun invoke(): Any? = w0_2.D(
        null
    )
}
