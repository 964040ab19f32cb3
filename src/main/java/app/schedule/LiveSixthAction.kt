/*
 * Stateless singleton callback passed as the live tab's infoCallback; invoking it runs nothing.
 */
package app.schedule

object LiveSixthAction : () -> Unit {
    override fun invoke() {
    }
}
