/*
 * Stateless singleton callback passed as the past tab's infoCallback; invoking it runs nothing.
 */
package app.schedule

object PastSixthAction : () -> Unit {
    override fun invoke() {
    }
}
