/*
 * Stateless singleton callback passed as the live tab's watchSignLanguageCallback; invoking it
 * runs nothing.
 */
package app.schedule

object LiveSecondAction : () -> Unit {
    override fun invoke() {
    }
}
