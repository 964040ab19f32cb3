/*
 * Stateless singleton callback passed as the live tab's watchPlaysCallback; invoking it runs
 * nothing.
 */
package app.schedule

object LiveFirstAction : () -> Unit {
    override fun invoke() {
    }
}
