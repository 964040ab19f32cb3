/*
 * A () -> Unit singleton whose invoke does nothing when called.
 */
package app.ui2

private object DefaultDoneAction : () -> Unit {
    override fun invoke() {}
}
