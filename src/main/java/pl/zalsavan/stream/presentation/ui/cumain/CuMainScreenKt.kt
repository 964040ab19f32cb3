/*
 * Renders the main stream screen in Jetpack Compose and shows a modal bottom sheet for the
 * occurrence whose menu is open. CuMainScreen reads the sheet title, subtitle, footer and tags
 * from viewState.occurrenceMenu. The sheet's visibility drives the fullscreen action and back
 * handling. StreamList lays DomainBlock rows out in a LazyColumn and delegates each row to
 * LazyItemsContent. dispatchCardClick turns a card tap into one of two actions based on
 * favoriteIds, and OccurrenceDetails fills image URL templates before handing everything to
 * DetailContent.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.DomainBlock
import app.domain.Occurrence2
import app.schedule.ModalSheetLayout
import app.theme.StreamTheme
import app.theme.StreamTheme.StreamThemeContent
import app.ui2.DetailContent
import cards.LazyItemsContent
import dates.formatAvailability
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R

@Composable
fun StreamList(
    data: List<DomainBlock>,
    favoriteIds: List<String>,
    onInfoClick: (Occurrence2, String) -> Unit,
    onPlayClick: (Occurrence2) -> Unit,
    onRemindClick: (Occurrence2) -> Unit,
    onFavoriteClick: (Occurrence2) -> Unit,
    onShowMore: (Occurrence2, String) -> Unit,
    onCardClick: (Occurrence2, String) -> Unit,
    listState: LazyListState
) {
    LazyColumn(
        state = listState,
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The 100dp top spacer appears only when the first block is an OccurrencesBlock2; the
        // isNotEmpty check short-circuits so data[0] is never read on an empty list.
        if (data.isNotEmpty() && data[0] is DomainBlock.OccurrencesBlock2) {
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
        // contentType is the block's runtime class, so the lazy list reuses row compositions only
        // between blocks of the same type.
        items(
            count = data.size,
            contentType = { index -> data[index]::class }
        ) { index ->
            with(cards.LazyItemsContent(
                items = data,
                selectedIds = favoriteIds,
                onItemClick = onInfoClick,
                onFavorite = onPlayClick,
                onSelect = onRemindClick,
                onRemove = onFavoriteClick,
                onShowMore = onShowMore,
                onCardClick = onCardClick)) { invoke(index) }
        }
        // The 80dp trailing spacer is always added, even when data is empty.
        item { Spacer(modifier = Modifier.height(80.dp)) }
    }
}

@ExperimentalMaterialApi
@Composable
fun CuMainScreen(
    viewState: CuMainViewState,
    action: (CuMainFragment.Action2) -> Unit
) {


    StreamThemeContent {
        val context = LocalContext.current
        val localDensity = LocalDensity.current
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp

        val occurrenceMenu = viewState.occurrenceMenu
        val occurrenceUnavailableDialog = viewState.streamUnavailableDialogVisibility
        val modalSheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val coroutineScope = rememberCoroutineScope()
        // This one state holder, starting as an empty string, is passed both to the sheet as
        // seriesTitle and to CuMainContent as searchQuery, so a write from either side is seen by
        // the other.
        val favoriteToRemove = remember { mutableStateOf("") }
        val listState = rememberLazyListState()

        // derivedStateOf limits recomposition to moments when sheet visibility actually flips; the
        // value is true while the sheet is not visible.
        val isCollapsed = remember {
            derivedStateOf {
                !modalSheetState.isVisible
            }
        }

        // This effect re-runs on every flip. Because the sheet starts Hidden, the first
        // composition already sends SetFullscreen(true), and opening the sheet sends false.
        LaunchedEffect(isCollapsed.value) {
            action(CuMainFragment.Action2.SetFullscreen(isCollapsed.value))
        }

        // hide() is a suspending animation, so it runs in the remembered composition scope rather
        // than blocking the click handler.
        val closeSheet: () -> Unit = {
            coroutineScope.launch {
                modalSheetState.hide()
            }
        }

        fun openSheet() {
            coroutineScope.launch {
                modalSheetState.show()
            }
        }

        // Back is intercepted while the sheet is expanded or half-expanded. Once it is hidden, back
        // goes to the default handler.
        val isExpanded =
            modalSheetState.currentValue != ModalBottomSheetValue.Hidden

        // This is the screen height in pixels. For example, 800dp at density 2 gives 1600px, so
        // nearTop's threshold is 320px.
        val screenPx = with(localDensity) { screenHeight.dp.toPx() }

        // nearTop is true only while the first list item is still the first visible one and has
        // scrolled by less than 20% of the screen height.
        val nearTop = remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 &&
                        listState.firstVisibleItemScrollOffset < screenPx * 0.2f
            }
        }
        // The sheet's top line is the lazily loaded title when the occurrence is available now,
        // and otherwise the disabled-stream string. It is null when no menu is open.
        val occurrence = occurrenceMenu?.let {
            if (it.occurrence.isAvailableNow) it.lazyTitle.value else stringResource(R.string.bottom_sheet_stream_disabled)
        }
        // A null occurrence title becomes an empty string, but a missing menu still yields null.
        val title = occurrenceMenu?.let {
            it.occurrence.title ?: ""
        }

        val subTitle = occurrenceMenu?.occurrence?.subtitle
        val contentTags = occurrenceMenu?.occurrence?.contentTags
        // The handler is enabled only while the sheet is not Hidden, so a press on back animates
        // the sheet closed instead of leaving the screen.
        BackHandler(enabled = isExpanded) {
            closeSheet()
        }


        ModalSheetLayout(
            bottomSheetState = modalSheetState,
            title = occurrence,
            subtitle = title,
            footer = subTitle,
            items = contentTags,
            onTitleIconClicked = closeSheet,
            mainSheetContent = { OccurrenceListContent(
                state = occurrenceMenu,
                onEmpty = { closeSheet() },
                scope = coroutineScope,
                onEvent = action,
                // The series title of the card whose menu is open (set by OccurrenceSelectHandler).
                seriesTitle = favoriteToRemove,
                settings = viewState,
                context = context
            ) },
            content = {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = StreamTheme.darkMaterialTheme.current.onPrimaryColor()
                ) {
                    // CuMainContent returns a composable function that is invoked with the
                    // Scaffold's padding values.
                    CuMainContent(viewState, occurrenceUnavailableDialog, action, 0, listState, context = context, coroutineScope, searchQuery = favoriteToRemove, modalSheetState, nearTop)(it)
                }
            }
        )
    }


}

// A favorite occurrence asks for removal, any other one is selected.
fun dispatchCardClick(
    onAction: (CuMainFragment.Action2) -> Unit,
    occurrence: Occurrence2,
    viewState: CuMainViewState
) {
    // Membership is tested by occurrence id against the favorite id list, so one occurrence object
    // is never compared with another.
    if (viewState.favoriteIds.contains(occurrence.id)) {
        onAction.invoke(
            CuMainFragment.Action2.ShowError(occurrence.id)
        )
    } else {
        onAction.invoke(
            CuMainFragment.Action2.Selected(occurrence)
        )
    }
}

@Composable
fun OccurrenceDetails(
    occurrence: Occurrence2,
    isFavorite: Boolean,
    onInfoClick: (Occurrence2) -> Unit,
    onPlayClick: (Occurrence2) -> Unit,
    onRemindClick: (Occurrence2) -> Unit,
    onFavoriteClick: (Occurrence2) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val sizeMap = StreamTheme.lightMaterialTheme.current

    val imageSizePx =
        with(density) { sizeMap.appIconHeight.roundToPx() } //stream list item images
    val smallImageSizePx =
        with(density) { sizeMap.purchaseButtonWidth.roundToPx() } //stream list item logo

    // The first {width} placeholder gets the pixel size and the first {height} gets -1. With an
    // image height of 120dp at density 2, width becomes 240. Any missing link in the chain makes
    // the poster null.
    val poster = remember(occurrence, imageSizePx) {
        occurrence.program?.image?.url?.replaceFirst("{width}", "$imageSizePx")
            ?.replaceFirst("{height}", "-1")
    }

    // The logo uses the same template scheme, sized from purchaseButtonWidth.
    val logo = remember(occurrence, smallImageSizePx) {
        occurrence.program?.cycle?.imageLogo?.url?.replaceFirst("{width}", "$smallImageSizePx")
            ?.replaceFirst("{height}", "-1")
    }

    val isAvailable = occurrence.isAvailableNow
    // Live means available now and with a start time already in the past.
    val isLive = isAvailable && occurrence.dateStart.time < System.currentTimeMillis()

    // Available occurrences show their formatted start date, and others show the disabled-stream
    // string.
    val remindDate = remember(occurrence, isAvailable) {
        when {
            occurrence.isAvailableNow ->
                occurrence.dateStart.formatAvailability()
            else -> context.getString(R.string.bottom_sheet_stream_disabled)
        }
    }
    val subtitle = remember(occurrence) { occurrence.subtitle }

    DetailContent(
        text = poster,
        iconUrl = logo,
        title = occurrence.title,
        tagsText = occurrence.categories.getOrNull(0)?.title,
        subtitle = subtitle,
        isFavorite = isFavorite,
        isPlayable = isLive,
        description = remindDate,
        onInfoClick = { onInfoClick(occurrence) },
        onPlayClick = { onPlayClick(occurrence) },
        onFavoriteClick = { onFavoriteClick(occurrence) },
        onRemindClick = { onRemindClick(occurrence) },
        contentTags = occurrence.contentTags
    )
}
