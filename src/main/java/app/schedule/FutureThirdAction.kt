/*
 * Stateless singleton callback passed as the future tab's reminderCallback; invoking it runs
 * nothing.
 */
package app.schedule

object FutureThirdAction : () -> Unit {
    override fun invoke() {
    }
}
