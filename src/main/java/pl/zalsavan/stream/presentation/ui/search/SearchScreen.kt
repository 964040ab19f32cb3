/*
 * Renders the search screen from a SearchViewState and sends every user interaction out as a
 * SearchAction through one callback. SearchScreen wraps the screen in a modal bottom sheet. Its
 * main content stacks the search bar that SearchModeContent picks over SearchResults, which
 * switches between error, loading, empty and tabbed states. SearchTabRow and SearchTabPager share
 * one PagerState, so tapping a tab scrolls the pager and swiping moves the highlighted tab. The
 * "more" callbacks send MenuItemSelected and then show the sheet, whose content is built from the
 * state's currentMenuItem.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.domain.Occurrence2
import app.domain.People2
import app.menu.MenuBottomSheetLayout
import app.result.Result as Resource
import app.theme.StreamTheme
import app.ui2.EmptyState
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator
import app.ui2.PrimaryButton
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment.SearchAction
import pl.zalsavan.stream.presentation.ui.search.SearchViewModel.SearchViewState
import zennotor.PagedList
import zennotor.SearchHintList
import zennotor.SeasonsPagingContent
import ui.search.SearchBar
import ui.search.result.SearchTabResult
import ui.search.InjectableFragment
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

/**
 * Keeps only the sheet state and a coroutine scope locally. Everything else is read from
 * searchViewState, and every change leaves through action.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SearchScreen(
    searchViewState: SearchViewState,
    action: (action: SearchAction) -> Unit,
) {
    val favourites = searchViewState.favourites
    val currentMenuItem = searchViewState.currentMenuItem
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Is true only while the sheet is not resting at Expanded and is also heading to Hidden. For
    // example, a sheet sitting at Hidden gives true, and the flag turns false as soon as show()
    // moves targetValue to Expanded. Because of derivedStateOf, readers recompose only when the
    // boolean flips, not on every animation frame.
    val isExpanded by remember {
        derivedStateOf {
            bottomSheetState.currentValue != ModalBottomSheetValue.Expanded && bottomSheetState.targetValue == ModalBottomSheetValue.Hidden
        }
    }

    // Keyed on the flag, so it runs once on first composition and again on each flip. With the
    // sheet starting Hidden, the first report is FlagChanged(true).
    LaunchedEffect(isExpanded) {
        action(
            SearchAction.FlagChanged(
                flag = isExpanded,
            ),
        )
    }

    val coroutineScope = rememberCoroutineScope()
    // Returns the Job from launch. Callers can join() it to wait until the hide animation is over,
    // or ignore it to let the sheet close in the background.
    val hideBottomSheet = {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Back is consumed while the sheet is heading to Expanded or HalfExpanded. While it hides, back
    // falls through to the enclosing handler.
    BackHandler(enabled = bottomSheetState.targetValue != ModalBottomSheetValue.Hidden) {
        hideBottomSheet()
    }

    // Taken during composition so the callbacks below, which run outside composition, can read
    // strings and start activities.
    val context = LocalContext.current

    // The title, subtitle, label and items are all null while no menu item is selected.
    MenuBottomSheetLayout(
        sheetState = bottomSheetState,
        title = currentMenuItem?.title,
        subtitle = currentMenuItem?.subtitle,
        label = currentMenuItem?.label,
        items = currentMenuItem?.items,
        onDismiss = {
            hideBottomSheet()
        },
        sheetContent = {
            val menuItem = currentMenuItem
            if (menuItem == null) {
                // Nothing to show, so the sheet is closed.
                hideBottomSheet()
            } else {
                // Most callbacks here start closing the sheet before or alongside the action they
                // send. Only the favourite callback leaves the sheet open.
                MenuSheetContent(
                    menuItem = menuItem,
                    onItemClick = { item ->
                        coroutineScope.launch {
                            // Joining the hide job delays PersonSelected until the sheet has
                            // finished closing. If the scope is cancelled before then, the action
                            // is never sent.
                            hideBottomSheet().join()
                            action(SearchAction.PersonSelected(item))
                        }
                    },
                    onFavouriteClick = { id ->
                        action(if (id in favourites) SearchAction.OpenId(id) else SearchAction.OccurrenceSelected((currentMenuItem as SearchMenu.OccurrenceMenu).data))
                    },
                    isFavourite = { id -> id in favourites },
                    onShareClick = { text ->
                        hideBottomSheet()
                        coroutineScope.launch {
                            // Wraps an ACTION_SEND text/plain intent in a chooser with a null
                            // title, so the user picks the receiving app. The hide runs in its own
                            // coroutine and is not awaited before the chooser opens.
                            context.startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_TEXT, text),
                                    null,
                                ),
                            )
                        }
                    },
                    getString = { resId -> context.getString(resId) },
                    showProgress = false,
                    onPlayClick = { item ->
                        hideBottomSheet()
                        action(SearchAction.OccurrenceDetail(item))
                        action(SearchAction.OpenVideoDetail(VideoDetailParams.fromOccurrence(item, seekToBeginning = false)))
                    },
                    onDetailsClick = { item ->
                        hideBottomSheet()
                        action(SearchAction.OpenCyleRel(CyleRelParams.fromOccurrence(occurrence = item)))
                    },
                    onEpisodesClick = { item ->
                        hideBottomSheet()
                        action(SearchAction.OccurrenceDetail(item))
                        action(SearchAction.OpenVideoDetail(VideoDetailParams.fromOccurrence(item, seekToBeginning = true)))
                    },
                )
            }
        },
        content = {
            Column {
                // The search bar is always shown. The results column appears only when the state
                // carries non-null results.
                SearchModeContent(searchViewState, action)
                searchViewState.results?.let { results ->
                    Column {
                        SearchResults(
                            resource = results,
                            onRefresh = {
                                action(SearchAction.Back)
                            },
                            onVideoRowClick = { occurrence ->
                                coroutineScope.launch {
                                    // Waits for the sheet to close, then opens the CyleRel screen
                                    // for the tapped occurrence.
                                    hideBottomSheet().join()
                                    action(SearchAction.OpenCyleRel(CyleRelParams.fromOccurrence(occurrence = occurrence)))
                                }
                            },
                            onMoreAboutVideoClick = { occurrence ->
                                coroutineScope.launch {
                                    // The menu item is dispatched before show() starts the
                                    // animation in the same coroutine. The occurrence menu also
                                    // carries the stream-disabled string, resolved here through
                                    // the context.
                                    action(SearchAction.MenuItemSelected(SearchMenu.OccurrenceMenu(occurrence, context.getString(R.string.bottom_sheet_stream_disabled))))
                                    bottomSheetState.show()
                                }
                            },
                            onPeopleRowClick = { people ->
                                coroutineScope.launch {
                                    // hide() suspends here until the animation ends, so
                                    // PersonSelected is sent only after the sheet is closed. If
                                    // the scope is cancelled first, it is never sent.
                                    bottomSheetState.hide()
                                    // Runs only after hide() returns, because both calls share one
                                    // coroutine.
                                    action(SearchAction.PersonSelected(people))
                                }
                            },
                            onMoreAboutPeople = { people ->
                                coroutineScope.launch {
                                    // Same order as the occurrence menu: the selection goes out
                                    // first, then the sheet opens. People menus carry no extra
                                    // string.
                                    action(SearchAction.MenuItemSelected(SearchMenu.PeopleMenu(people)))
                                    bottomSheetState.show()
                                }
                            },
                            onHintRowClick = {
                                action(SearchAction.UserQuery(it))
                            },
                            onHintDeleteRowClick = {
                                action(SearchAction.SearchHint(it))
                            },
                            onGemiusTabEvent = {
                                action(SearchAction.TabSelected(it))
                            },
                        )
                    }
                }
            }
        },
    )
}

/**
 * Maps the three Resource states onto screen content. A retry on the error view is forwarded
 * through onRefresh.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun SearchResults(
    resource: Resource<List<SearchTabResult>>,
    onRefresh: () -> Unit,
    onVideoRowClick: (Occurrence2) -> Unit,
    onMoreAboutVideoClick: (Occurrence2) -> Unit,
    onPeopleRowClick: (People2) -> Unit,
    onMoreAboutPeople: (People2) -> Unit,
    onHintRowClick: (String) -> Unit,
    onHintDeleteRowClick: (String) -> Unit,
    onGemiusTabEvent: (String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        when (resource) {
            is Resource.Error -> ErrorWithRetry(
                onClick = onRefresh,
            )
            Resource.Loading -> LoadingIndicator()
            is Resource.Success -> {
                val data = resource.data
                // The pager state lives only inside the Success branch and is keyed on the tabs, so
                // each new list of tabs starts from its initial page again.
                val pagerState = key(data) { rememberPagerState() }

                // An empty tab list shows EmptyState and draws neither the tab row nor the pager.
                if (data.isEmpty()) {
                    EmptyState()
                } else {
                    // The row and the pager get the same pagerState, which is what ties the
                    // highlighted tab to the visible page.
                    SearchTabRow(data, pagerState, onGemiusTabEvent)

                    SearchTabPager(
                        tabs = data,
                        pagerState = pagerState,
                        onVideoRowClick = onVideoRowClick,
                        onMoreVideoRowClick = onMoreAboutVideoClick,
                        onPeopleRowClick = onPeopleRowClick,
                        onMoreAboutPeople = onMoreAboutPeople,
                        onHintRowClick = onHintRowClick,
                        onHintDeleteRowClick = onHintDeleteRowClick,
                    )
                }
            }
        }
    }
}

/**
 * Both the row's selected index and each button's highlight come from pagerState.currentPage, so
 * they follow swipes as well as taps.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun SearchTabRow(
    data: List<SearchTabResult>,
    pagerState: PagerState,
    onGemiusTabEvent: (String) -> Unit,
) {
    // Scope owned by this composable, used to run the page animation started from a click.
    val coroutineScope = rememberCoroutineScope()

    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        edgePadding = 16.dp,
    ) {
        // A click reports the tab's title first and then animates the pager. For example, tapping
        // the third tab reports its title and scrolls to page index 2.
        data.forEachIndexed { index, tab ->
            PrimaryButton(
                title = tab.title,
                selected = index == pagerState.currentPage,
                onClick = {
                    onGemiusTabEvent(tab.title)
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun SearchTabPager(
    tabs: List<SearchTabResult>,
    pagerState: PagerState,
    onVideoRowClick: (Occurrence2) -> Unit,
    onMoreVideoRowClick: (Occurrence2) -> Unit,
    onPeopleRowClick: (People2) -> Unit,
    onMoreAboutPeople: (People2) -> Unit,
    onHintRowClick: (String) -> Unit,
    onHintDeleteRowClick: (String) -> Unit,
) {
    // One page per tab, so a page index always falls inside tabs.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier.background(StreamTheme.colors.background),
        state = pagerState,
    ) { page ->
        Column(Modifier.fillMaxSize()) {
            // The page content is chosen by the tab's type. Each branch hands the matching row
            // callbacks to its list.
            when (val tab = tabs[page]) {
                is SearchTabResult.FlowTab -> {
                    // The paging flow is collected while this page is composed. Its rows are
                    // Occurrence2 items, so taps go to the video callbacks.
                    val items = tab.flow.collectAsLazyPagingItems()
                    SeasonsPagingContent(
                        data = items,
                        onClick = onVideoRowClick,
                        onMoreClick = onMoreVideoRowClick,
                    )
                }
                is SearchTabResult.DisplayTab -> {
                    // DisplayTab rows are People2 items, laid out according to the tab's
                    // displayType.
                    val items = tab.flow.collectAsLazyPagingItems()
                    PagedList(
                        displayType = tab.displayType,
                        items = items,
                        onRowClick = onPeopleRowClick,
                        onMoreClick = onMoreAboutPeople,
                    )
                }
                is SearchTabResult.ListTab -> {
                    // A hint row tap is sent upward as a new query, and its delete button as a
                    // SearchHint action.
                    SearchHintList(
                        producer = tab.producer,
                        pinned = tab.pinned,
                        onRowClick = onHintRowClick,
                        onDeleteClick = onHintDeleteRowClick,
                    )
                }
            }
        }
    }
}

/**
 * Chooses which search bar variant to show from the current search mode.
 */
@Composable
internal fun SearchModeContent(
    searchViewState: SearchViewState,
    onAction: (SearchAction) -> Unit,
) {
    // Resolved here because stringResource can only be called in composition, not from the
    // callbacks.
    val errorMessage = stringResource(R.string.search_error)
    val result = searchViewState.currentSearchMode
    val isValid = searchViewState.isQueryValid
    val query = searchViewState.searchInput

    Box {
        // EmptyQuery and SearchByQuery share the editable bar. SearchByPeople gets a bar with only
        // a clear callback, and any other mode leaves the Box empty.
        when (result) {
            is SearchMode.EmptyQuery, is SearchMode.SearchByQuery -> {
                // Each text change goes out as TextSubmitted. Submit sends UserQuery with the
                // searchInput captured at the last recomposition.
                SearchBar(
                    query = query,
                    enabled = !isValid,
                    errorText = errorMessage,
                    onTextChange = {
                        onAction(SearchAction.TextSubmitted(it))
                    },
                    onSubmit = {
                        onAction(SearchAction.UserQuery(query))
                    },
                    onClear = {
                        onAction(SearchAction.Clear)
                    },
                )
            }
            is SearchMode.SearchByPeople -> {
                // In people mode the bar shows the current input and can only be cleared, which
                // sends the same Clear action as the editable bar.
                SearchBar(
                    query = query,
                    onSearchClear = {
                        onAction(SearchAction.Clear)
                    },
                )
            }
            else -> Unit
        }
    }
}
