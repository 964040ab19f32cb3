/*
 * Zero-argument callback that does nothing; used as a preview dialog button's click.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

object EmptyAction : () -> Unit {
    override fun invoke() {
        // Do nothing...
    }
}
