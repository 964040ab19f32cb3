/*
 * Stateless singleton callback passed as the past tab's watchPlaysCallback; invoking it runs
 * nothing.
 */
package app.schedule

object PastFirstAction : () -> Unit {
    override fun invoke() {
    }
}
