/*
 * A shared, stateless callback with an empty body, doing nothing.
 */
package app.ui2

internal object NoOpHandler : () -> Unit {
    override fun invoke() { }
}
