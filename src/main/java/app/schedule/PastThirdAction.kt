/*
 * Stateless singleton callback passed as the past tab's reminderCallback; invoking it runs
 * nothing.
 */
package app.schedule

object PastThirdAction : () -> Unit {
    override fun invoke() {
    }
}
