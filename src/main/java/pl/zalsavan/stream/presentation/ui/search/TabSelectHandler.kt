package pl.zalsavan.stream.presentation.ui.search

/**
 * Function object that wraps each tab name in a TabSelected action for onAction.
 */
class TabSelectHandler(
    private val onAction: (MainSearchFragment.SearchAction) -> Unit
) : (String) -> Unit {

    override fun invoke(tabName: String) {
        onAction.invoke(
            MainSearchFragment.SearchAction.TabSelected(tabName)
        )
    }

}
