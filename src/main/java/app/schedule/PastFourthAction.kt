/*
 * Stateless singleton callback passed as the past tab's shareCallback; invoking it runs nothing.
 */
package app.schedule

object PastFourthAction : () -> Unit {
    override fun invoke() {
    }
}
