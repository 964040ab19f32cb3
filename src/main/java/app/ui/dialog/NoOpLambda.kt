/*
 * Singleton no-argument function object whose invoke does nothing when called.
 */
package app.ui.dialog

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
