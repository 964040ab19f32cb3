/*
 * Stateless singleton callback passed as the future tab's linkCallback; invoking it runs nothing.
 */
package app.schedule

object FutureFifthAction : () -> Unit {
    override fun invoke() {
    }
}
