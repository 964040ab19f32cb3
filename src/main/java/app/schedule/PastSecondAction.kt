/*
 * Stateless singleton callback passed as the past tab's watchSignLanguageCallback; invoking it
 * runs nothing.
 */
package app.schedule

object PastSecondAction : () -> Unit {
    override fun invoke() {
    }
}
