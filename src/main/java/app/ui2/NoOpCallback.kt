/*
 * A shared, stateless callback that returns Unit and does nothing else.
 */
package app.ui2

internal object NoOpCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
