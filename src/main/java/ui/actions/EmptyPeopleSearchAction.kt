/*
 * No-op singleton callback, passed to the people-search sheet preview.
 */
package ui.actions

object EmptyPeopleSearchAction : () -> Unit {

    override fun invoke() {
    }

}
