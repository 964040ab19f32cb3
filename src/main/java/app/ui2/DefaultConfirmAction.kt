/*
 * A () -> Unit singleton whose invoke does nothing when called.
 */
package app.ui2

private object DefaultConfirmAction : () -> Unit {
    override fun invoke() {}
}
