/*
 * Builds a callback that sends the Clear search action, the same action ClearSearchAction sends.
 */
package pl.zalsavan.stream.presentation.ui.search

private fun DismissSearchAction(onAction: (MainSearchFragment.SearchAction) -> Unit): () -> Unit =
    { onAction.invoke(MainSearchFragment.SearchAction.Clear) }
