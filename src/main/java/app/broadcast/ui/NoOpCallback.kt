/*
 * A shared, stateless callback whose invocation does nothing.
 */
package app.broadcast.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
