/*
 * Builds a callback that sends submitted query text as TextSubmitted.
 */
package pl.zalsavan.stream.presentation.ui.search

private fun SearchSubmitAction(onAction: (MainSearchFragment.SearchAction) -> Unit): (String) -> Unit =
    { onAction.invoke(MainSearchFragment.SearchAction.TextSubmitted(it)) }
