/*
 * Turns each search-screen action into a call on the fragment. Most actions go to its search view
 * model, which runs searches, updates state flows or pushes events to repositories. The rest
 * navigate, toggle the navigation bar or track a tab. SearchScreenContent builds the handler and
 * passes it to SearchScreen as the action callback. It keeps no state of its own beyond the
 * fragment reference.
 */
package pl.zalsavan.stream.presentation.ui.search

import analytics.events.AddToFavouritesEvent
import androidx.navigation.fragment.findNavController
import events.sendEvent
import kotlinx.coroutines.flow.update
import logging.AnalyticsLogger
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment.SearchAction
import pl.zalsavan.stream.presentation.ui.model.navigate

/**
 * Handles all [SearchAction] events emitted by the search screen.
 */
internal class SearchActionHandler(
    private val fragment: MainSearchFragment,
) : (SearchAction) -> Unit {
    override fun invoke(action: SearchAction) {
        when (action) {
            // Clearing runs an empty-query search rather than only resetting the input.
            SearchAction.Clear ->
                with(fragment.searchViewModel) {
                    AnalyticsLogger.log("Requested empty search")
                    performSearch(SearchMode.EmptyQuery)
                }
            // Going back reruns whatever mode is currently stored in searchModeState, with
            // autoSubmit set to true.
            SearchAction.Back ->
                with(fragment.searchViewModel) {
                    loadData(
                        mode = searchModeState.value,
                        autoSubmit = true,
                    )
                }
            is SearchAction.FlagChanged ->
                fragment.navigationViewModel.setBarVisible(action.flag)
            is SearchAction.OpenCyleRel ->
                fragment.findNavController().navigate(
                    ActionGlobalCyleRelFragment(action.cuParams!!),
                )
            is SearchAction.OpenId ->
                with(fragment.searchViewModel) {
                    // The id is forwarded as an event to searchTabRepository, and no search runs
                    // here.
                    searchTabRepository.sendEvent(action.id)
                }
            is SearchAction.OccurrenceSelected ->
                with(fragment.searchViewModel) {
                    // An analytics event is dispatched before the occurrence id goes to
                    // menuItemRepository.
                    val occ = action.occurrence
                    analyticsDispatcher.dispatch(AddToFavouritesEvent(occ))
                    menuItemRepository.sendEvent(occ.id)
                }
            is SearchAction.MenuItemSelected ->
                fragment.searchViewModel.menuItemState.update { action.searchMenuItem }
            is SearchAction.OccurrenceDetail ->
                fragment.searchViewModel.searchNavigator.navigate(action.title, action.occurrence)
            is SearchAction.PersonSelected ->
                with(fragment.searchViewModel) {
                    val person = action.peopleItem
                    AnalyticsLogger.log("Requested search by people: \n$person")
                    // A person with a null name still searches by id, paired with an empty name
                    // string.
                    val personToSearchBy = person.name ?: ""
                    performSearch(SearchMode.SearchByPeople(person.id, personToSearchBy))
                }
            is SearchAction.SearchHint ->
                with(fragment.searchViewModel) {
                    favoritesRepository.sendEvent(action.searchHint)
                }
            is SearchAction.TabSelected ->
                fragment.tracker.track(
                    action.tabName,
                    mapOf("name" to "Wyszukiwarka"),
                )
            is SearchAction.TextSubmitted ->
                fragment.searchViewModel.searchInputState.update { action.text }
            is SearchAction.UserQuery ->
                with(fragment.searchViewModel) {
                    val query = action.userQuery
                    AnalyticsLogger.log("Requested search by user query: \n$query")

                    // Surrounding whitespace is dropped before validation. For example, "  ab "
                    // trims to "ab" (length 2) and is rejected, while " abc" passes.
                    val trimmedQuery = query.trim()
                    val isQueryValid = trimmedQuery.length >= 3
                    // The validity flag is published for every query, valid or not, but only valid
                    // queries reach performSearch.
                    queryValidState.update { isQueryValid }

                    if (isQueryValid) {
                        performSearch(SearchMode.SearchByQuery(trimmedQuery))
                    }
                }
            is SearchAction.OpenVideoDetail ->
                fragment.findNavController().navigate(
                    ActionGlobalVideoDetailFragment(action.videoParams!!),
                )
        }
    }
}
