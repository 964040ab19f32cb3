/*
 * Stateless () -> Unit singleton; invoke returns without side effects.
 */
package app.ui.dialog

object NullLambda : () -> Unit {
    override fun invoke() {
    }
}
