/*
 * Stateless singleton callback passed as the future tab's watchPlaysCallback; invoking it runs
 * nothing.
 */
package app.schedule

object FutureFirstAction : () -> Unit {
    override fun invoke() {
    }
}
