/*
 * Stateless () -> Unit singleton whose invoke body is empty and does nothing.
 */
package app.ui.dialog

object UnitLambda : () -> Unit {

    override fun invoke() {
    }
}
