/*
 * Builds a callback that forwards each text change as UserQuery.
 */
package pl.zalsavan.stream.presentation.ui.search

private fun SearchTextChangeAction(onAction: (MainSearchFragment.SearchAction) -> Unit): (String) -> Unit =
    { onAction.invoke(MainSearchFragment.SearchAction.UserQuery(it)) }
