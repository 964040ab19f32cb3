/*
 * A singleton function object whose invoke does nothing, usable anywhere a () -> Unit is expected.
 */
package app.ui2

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
