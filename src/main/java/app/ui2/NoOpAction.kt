/*
 * A shared, stateless callback whose invocation has no effect.
 */
package app.ui2

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
