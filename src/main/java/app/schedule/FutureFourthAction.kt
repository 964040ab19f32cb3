/*
 * Stateless singleton callback passed as the future tab's shareCallback; invoking it runs nothing.
 */
package app.schedule

object FutureFourthAction : () -> Unit {
    override fun invoke() {
    }
}
