/*
 * No-op singleton callback, passed to the more-information sheet preview.
 */
package ui.actions

object EmptyMoreInfoAction : () -> Unit {

    override fun invoke() {
    }

}
