/*
 * Singleton () -> Unit whose invoke does nothing when it is called.
 */
package app.ui.dialog

object StopLambda : () -> Unit {

    override fun invoke() {
    }
}
