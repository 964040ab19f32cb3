/*
 * Draws a two-tab bottom bar driven by a NavigationState value. The state's ordinal picks both the
 * selected tab and the indicator position, and equality with STREAM or CU picks which icon shows
 * its "on" drawable. Clicks do not change any state here: each item only calls the callback it was
 * given, so a new selection has to come back in through navigationState. TabIndicator looks up the
 * tab positions that TabRow supplies by the same ordinal, so the enum order must match the order
 * in which StreamNavItem and CuNavItem are emitted.
 */
package unnamed

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import app.theme.StreamTheme
import app.theme.ShapeValues

@Composable
fun BottomNavigationBar(
  navigationState: NavigationState,
  streamClick: () -> Unit,
  cuClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The ordinal serves as the tab index. The highlighted tab is whichever child sits at that
  // position, and STREAM is emitted first and CU second.
  val selected = navigationState.ordinal

  val backgroundColor = StreamTheme.darkMaterialTheme.current.primaryColor()

  TabRow(
    selectedTabIndex = selected,
    modifier = modifier
      .clip(ShapeValues.bottomNavigationShape),
    containerColor = backgroundColor,
    indicator = { tabPositions ->
      if (navigationState.name == "STREAM" || navigationState.name == "CU") {
        // Other states get no indicator. This keeps TabIndicator from indexing tabPositions with
        // an ordinal that may have no matching tab.
        TabIndicator(tabPositions, navigationState)
      }
    },
  ) {
    // Keyed on streamClick, so the wrapper lambda keeps its identity across recompositions. It is
    // rebuilt only when a different callback instance is passed in.
    val onStreamClick = remember(streamClick) { { streamClick() } }
    StreamNavItem(
      action = onStreamClick,
      selected = navigationState == NavigationState.STREAM,
      modifier = Modifier,
    )

    // Same pattern as onStreamClick, keyed on cuClick instead.
    val onCuClick = remember(cuClick) { { cuClick() } }
    CuNavItem(
      action = onCuClick,
      selected = navigationState == NavigationState.CU,
      modifier = Modifier,
    )
  }
}

@Composable
fun StreamNavItem(
  action: () -> Unit,
  selected: Boolean,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .streamClickable(action)
      .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The selected flag only swaps the drawable; the tint is the same whether or not the item is
    // selected.
    Icon(
      painter = painterResource(
        if (selected) R.drawable.ic_stream_on
        else R.drawable.ic_stream_off,
      ),
      contentDescription = stringResource(R.string.nav_ic_stream),
      tint = StreamTheme.darkMaterialTheme.current.iconColor(),
    )
    Spacer(modifier = Modifier.width(16.dp))
  }
}

@Composable
fun CuNavItem(
  action: () -> Unit,
  selected: Boolean,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .cuClickable(action)
      .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(
      painter = painterResource(
        if (selected) R.drawable.ic_cu_on
        else R.drawable.ic_cu_off,
      ),
      contentDescription = stringResource(R.string.nav_ic_cu),
      tint = StreamTheme.darkMaterialTheme.current.iconColor(),
    )
    Spacer(modifier = Modifier.width(16.dp))
  }
}

@Composable
fun TabIndicator(
  tabs: List<TabPosition>,
  navigationState: NavigationState,
) {
  // Both edges read this single transition, so they head for the same tab, tabs[ordinal] of the
  // new state, but each moves at its own speed.
  val transition = updateTransition(navigationState, label = "Tab indicator")

  // Going from STREAM to CU the left edge follows slowly; in the other direction the right edge does
  val indicatorLeft by transition.animateDp(
    transitionSpec = {
      if (NavigationState.STREAM isTransitioningTo NavigationState.CU) spring(stiffness = 1500f)
      else spring(stiffness = 10000f)
    },
    label = "Indicator left",
  ) { state ->
    tabs[state.ordinal].left
  }
  // The 10000f spring is stiffer and reaches its target sooner. Going from STREAM to CU, the right
  // edge therefore leads and the bar stretches before the left edge catches up.
  val indicatorRight by transition.animateDp(
    transitionSpec = {
      if (NavigationState.STREAM isTransitioningTo NavigationState.CU) spring(stiffness = 10000f)
      else spring(stiffness = 1500f)
    },
    label = "Indicator right",
  ) { state ->
    tabs[state.ordinal].right
  }

  // Width is right minus left, so it changes during a move. With tabs at 0–100dp and 100–200dp,
  // going to CU the right edge nears 200dp while the left is still near 0, giving almost 200dp
  // before the bar settles at 100dp. The trailing fillMaxSize then fills the slot's height at that
  // fixed width.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .wrapContentSize(align = Alignment.BottomStart)
      .offset(x = indicatorLeft)
      .width(indicatorRight - indicatorLeft)
      .fillMaxSize()
      .background(StreamTheme.darkMaterialTheme.current.indicatorColor)
  )
}
