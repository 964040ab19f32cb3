/*
 * Builds a Compose detail screen in which a modal bottom sheet wraps the main scaffold and takes
 * its title, subtitle, footer and items from the view state's menu item. CuTabRow and
 * CuContentPager take the same PagerState, so a tab button and the pager page show the same
 * position. handleSheetAction selects a menu item and then opens the sheet. CyleRelContent derives
 * image URLs, a category and availability text from one OccurrenceDetail2 and maps its callbacks
 * onto DetailContentWithDescription. CuAnimatedBackground is a top bar whose background animates
 * in when it is active.
 */
package pl.zalsavan.stream.presentation.ui.cu

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import cylerel.CyleRelViewState
import domain.Occurrence
import app.domain.OccurrenceDetail2
import domain.People
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.cu.CyleRelFragment.Action
import app.schedule.ModalSheetLayout
import zennotor.PagedList
import zennotor.SeasonsPagingContent
import zennotor.SeasonsTabs
import app.theme.StreamTheme
import theme.darkMaterialTheme
import theme.lightMaterialThemeColors
import app.ui2.DetailContentWithDescription
import app.ui2.PrimaryButton
import app.window.DateFormats

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CyleRelScreen(cyleRelViewState: CyleRelViewState, action: (Action) -> Unit) {
    // Destructuring is positional (component1 to component3), so reordering the properties of
    // CyleRelViewState would silently reassign detail, menuItem and tabs here.
    val (detail, menuItem, tabs) = cyleRelViewState
    // The sheet starts hidden and its state is remembered across recompositions.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // hide() and show() are suspend calls, so they need this scope, which is cancelled when the
    // screen leaves composition.
    val bottomSheetCoroutineScope = rememberCoroutineScope()
    // The back handler, the title icon and DetailTabsContent's onBack all close the sheet through
    // this one lambda.
    val closeSheet: () -> Unit =
        { bottomSheetCoroutineScope.launch { bottomSheetState.hide() } }

    // Back is intercepted while the sheet is visible, expanded or half-expanded; when it is
    // hidden, back falls through to normal navigation.
    BackHandler(enabled = bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        closeSheet()
    }

    val context = LocalContext.current

    StreamTheme {
        // The smart cast works because menuItem is a local val. An OccurrenceMenu whose data is
        // not available now gets the stream-disabled text, any other item gets its label, and a
        // null menuItem gives a null title.
        val sheetTitle = if (menuItem is DetailMenuItem.OccurrenceMenu && !menuItem.data.isAvailableNow) {
            stringResource(R.string.bottom_sheet_stream_disabled)
        } else {
            menuItem?.label
        }
        // Keyed on action, so the mapper is rebuilt only when a different action lambda arrives,
        // not on every recomposition.
        val toggleHandler = remember(action) { VideoDetailEventMapper(action) }

        // mainSheetContent is drawn inside the sheet, and content is the screen behind it.
        ModalSheetLayout(
            bottomSheetState = bottomSheetState,
            title = sheetTitle,
            subtitle = menuItem?.subtitle,
            footer = menuItem?.title,
            items = menuItem?.extraItems,
            onTitleIconClicked = { closeSheet() },
            mainSheetContent = {
                DetailTabsContent(
                    state = menuItem,
                    onBack = closeSheet,
                    onEvent = action,
                    occurrenceIds = tabs,
                    onOccurrenceSelected = OccurrenceClickHandler(tabs, action),
                    onToggle = toggleHandler
                )
            },
            content = {
                CyleRelScaffold(
                    state = cyleRelViewState,
                    viewState = detail,
                    onAction = action,
                    tabs = tabs,
                    coroutineScope = bottomSheetCoroutineScope,
                    snackbarHostState = bottomSheetState,
                    context = context
                )
            }
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CuContentPager(
    tabs: List<CuTab>,
    pagerState: PagerState,
    onPeopleClick: (People) -> Unit,
    onMoreAboutPeople: (People) -> Unit,
    onMoreVideoRowClick: (Occurrence) -> Unit,
    onVideoRowClick: (Occurrence) -> Unit
) {
    // The pager background comes from the darkMaterialTheme composition local, whatever theme
    // StreamTheme supplies.
    val currentColors = darkMaterialTheme.current
    // There is one page per tab, so every page index is a valid index into tabs.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier.background(color = currentColors.primaryColor()),
        state = pagerState
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The page index is used to pick the content by tab subtype, and any other subtype
            // leaves the column empty.
            when (val tab = tabs[it]) {
                is CuTab.OccurrenceTab -> {
                    SeasonsPagingContent(
                        data = tab.occurrences.collectAsLazyPagingItems(),
                        onClick = onVideoRowClick,
                        onMoreClick = onMoreVideoRowClick
                    )
                }
                is CuTab.PeopleTab -> {
                    // The displayType of the people tab's nested tab is passed to PagedList along
                    // with the tab's paged people.
                    PagedList(
                        displayType = tab.tab.displayType,
                        items = tab.people.collectAsLazyPagingItems(),
                        onRowClick = onPeopleClick,
                        onMoreClick = onMoreAboutPeople
                    )
                }
                is CuTab.ItemsTab -> {
                    // Items tabs show a plain list through SeasonsTabs, without paging.
                    SeasonsTabs(tab.items, onVideoRowClick, onMoreVideoRowClick)
                }
                else -> Unit
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CuTabRow(data: List<CuTab>, pagerState: PagerState, onGemiusTabEvent: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Reading currentPage here makes the row recompose after a swipe, so the selected button
    // follows the pager.
    val selectedTabIndex = pagerState.currentPage
    // The background and content colours are both transparent, so the buttons' selected state is
    // the only selection marker shown.
    val transparentColor = Color.Transparent
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        backgroundColor = transparentColor,
        contentColor = transparentColor,
        edgePadding = 16.dp
    ) {
        // Each button's click action gets this row's scope, the shared pager state and the
        // button's own index.
        data.forEachIndexed { i, tab ->
            PrimaryButton(
                title = tab.name,
                selected = i == pagerState.currentPage,
                onClick = OccurrenceClickAction(
                    onOccurrenceClick = onGemiusTabEvent,
                    menu = tab,
                    scope = scope,
                    viewModel = pagerState,
                    tabIndex = i
                )
            )
        }
    }
}

/**
 * Not a composable, so the caller passes a scope that outlives the call.
 */
@OptIn(ExperimentalMaterialApi::class)
fun handleSheetAction(
    onAction: (Action) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    menuItem: DetailMenuItem
) {
    // The selection is dispatched first, and only then is the show animation launched.
    onAction(Action.SelectMenuItem(menuItem))
    scope.launch {
        sheetState.show()
    }
}

@Composable
fun CyleRelContent(
    detail: OccurrenceDetail2,
    imageHeight: Float,
    onOpen: (OccurrenceDetail2) -> Unit,
    onShare: (OccurrenceDetail2) -> Unit,
    onPlay: (OccurrenceDetail2) -> Unit,
    onDismiss: (OccurrenceDetail2) -> Unit,
    isMarked: Boolean,
    onToggle: (OccurrenceDetail2) -> Unit
) {
    val density = LocalDensity.current
    val colors = lightMaterialThemeColors.current
    // The width in dp is turned into whole pixels, e.g. 120.dp at density 2.0 gives 240.
    val imageWidth = with(density) { colors.detailImageWidth.roundToPx() }
    // Keyed on detail and width, so the URL is rebuilt when either changes. Only the first "{width}"
    // and "{height}" are
    // replaced, e.g. 120.dp at density 2.0 gives "240". A URL without placeholders passes through
    // unchanged, and a missing image gives null.
    val imageUrl = remember(detail, imageWidth) {
        detail.program?.image?.url
            ?.replaceFirst("{width}", imageWidth.toString())
            ?.replaceFirst("{height}", "-1")
    }

    // The logo URL follows the same placeholder rule as the main image and is null when the
    // program, cycle or logo is missing.
    val CYCLE_LOGO_WIDTH = with(density) { colors.cycleLogoWidth.roundToPx() }
    val cycleImageUrl = remember(detail, CYCLE_LOGO_WIDTH) {
        detail.program?.cycle?.imageLogo?.url
            ?.replaceFirst("{width}", CYCLE_LOGO_WIDTH.toString())
            ?.replaceFirst("{height}", "-1")
    }
    // Null when there are no categories or the list is empty.
    val categoryName = remember(detail) { detail.categories?.getOrNull(0)?.title }

    // Available and already started.
    val dateStart = detail.dateStart
    // Both must hold, e.g. an available item starting an hour from now is not playable. The clock
    // is read only when this recomposes.
    val scheduledNow = detail.isAvailableNow() && dateStart.time < System.currentTimeMillis()

    val streamDisabledText = stringResource(R.string.bottom_sheet_stream_disabled)
    // Recomputed whenever availability, the start date or the disabled text changes.
    val availableNow = detail.isAvailableNow()
    // The keys include availableNow even though the body calls isAvailableNow() again, so a change
    // in availability rebuilds the text.
    val supportingText = remember(availableNow, dateStart, streamDisabledText) {
        if (detail.isAvailableNow())
            DateFormats.formatAvailability(dateStart)
        else streamDisabledText
    }
    // The remind icon is set only while the item is available, and otherwise no icon is passed.
    val supportingIcon = remember(availableNow) {
        if (detail.isAvailableNow()) R.drawable.ic_remind_off else null
    }

    val description = remember(detail) { detail.description }
    // The names do not match one to one: imageHeight is passed as alpha, the image URL as text,
    // and a remind click calls onDismiss.
    DetailContentWithDescription(
        alpha = imageHeight,
        text = imageUrl,
        iconUrl = cycleImageUrl,
        title = detail.title,
        tagsText = categoryName,
        subtitle = detail.subtitle,
        description = description,
        isFavorite = isMarked,
        isPlayable = scheduledNow,
        shortDescription = supportingText,
        onDescriptionShowMore = { onOpen(detail) },
        onShareClick = { onShare(detail) },
        onPlayClick = { onPlay(detail) },
        onFavoriteClick = { onToggle(detail) },
        onRemindClick = { onDismiss(detail) },
        iconRes = supportingIcon,
        contentTags = detail.contentTags
    )
}

@Composable
fun CuAnimatedBackground(
    detail: OccurrenceDetail2,
    onClick: () -> Unit,
    isActive: Boolean,
    modifier: Modifier
) {
    // An inactive bar targets transparent, so only an active bar shows the theme's primary colour.
    val isSelectedTargetColor =
        if (isActive) darkMaterialTheme.current.primaryColor() else Color.Transparent
    // The spring animates the colour in both directions whenever isActive flips, and value is the
    // current animated colour.
    val isSelectedBackgroundColor = animateColorAsState(
        targetValue = isSelectedTargetColor,
        animationSpec = spring()
    ).value
    TopAppBar(
        title = {
            if (isActive) {
                // The title is shown only while active, and a null title becomes an empty string.
                Text(text = detail.title.orEmpty())
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClick) {
                // The back icon has no content description.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = isSelectedBackgroundColor,
        elevation = 0.dp
    )
}
