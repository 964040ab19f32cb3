/*
 * Stateless singleton callback passed as the live tab's reminderCallback; invoking it runs
 * nothing.
 */
package app.schedule

object LiveThirdAction : () -> Unit {
    override fun invoke() {
    }
}
