/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package app.ui.dialog

object UnitFunction : Function0<Unit> {
    override fun invoke() {
    }
}
