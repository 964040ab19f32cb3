/*
 * Stateless singleton callback passed as the live tab's shareCallback; invoking it runs nothing.
 */
package app.schedule

object LiveFourthAction : () -> Unit {
    override fun invoke() {
    }
}
