/*
 * Builds a callback that sends the Clear search action when invoked.
 */
package pl.zalsavan.stream.presentation.ui.search

private fun ClearSearchAction(onAction: (MainSearchFragment.SearchAction) -> Unit): () -> Unit =
    { onAction.invoke(MainSearchFragment.SearchAction.Clear) }
