/*
 * A () -> Unit singleton whose invoke does nothing when called.
 */
package app.ui2

private object DefaultRetryAction : () -> Unit {
    override fun invoke() {}
}
