/*
 * Stateless singleton callback passed as the future tab's infoCallback; invoking it runs nothing.
 */
package app.schedule

object FutureSixthAction : () -> Unit {
    override fun invoke() {
    }
}
