/*
 * Zero-argument callback with an empty body, used as a preview dialog button's handler.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Do nothing...
    }
}
