/*
 * Stateless () -> Unit object; invoking it performs no work at all.
 */
package app.ui.dialog

object EmptyLambda : () -> Unit {
    override fun invoke() {
    }
}
