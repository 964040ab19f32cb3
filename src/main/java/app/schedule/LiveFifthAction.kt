/*
 * Stateless singleton callback passed as the live tab's linkCallback; invoking it runs nothing.
 */
package app.schedule

object LiveFifthAction : () -> Unit {
    override fun invoke() {
    }
}
