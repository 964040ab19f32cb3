/*
 * Another singleton Function0 whose invoke does nothing, returning Unit when called.
 */
package app.ui.dialog

object UnitFunctionAlt : Function0<Unit> {
    override fun invoke() {
    }
}
