/*
 * Stateless singleton callback passed as the future tab's watchSignLanguageCallback; invoking it
 * runs nothing.
 */
package app.schedule

object FutureSecondAction : () -> Unit {
    override fun invoke() {
    }
}
