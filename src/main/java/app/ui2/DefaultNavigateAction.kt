/*
 * A () -> Unit singleton whose invoke does nothing when called.
 */
package app.ui2

private object DefaultNavigateAction : () -> Unit {
    override fun invoke() {}
}
