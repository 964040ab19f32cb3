/*
 * Stateless singleton callback passed as the past tab's linkCallback; invoking it runs nothing.
 */
package app.schedule

object PastFifthAction : () -> Unit {
    override fun invoke() {
    }
}
