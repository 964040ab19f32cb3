/*
 * Holds the live TV screen's composable lambdas as fixed values of one object, so every reference
 * reuses the same instance. Three host the same inflated layout through AndroidViewBinding at full
 * width, two draw a circular pull-to-refresh indicator coloured from the theme, and two draw a
 * stream card placeholder.
 */
package app.livetv

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.theme.StreamTheme
import app.ui2.showStreamCardPlaceholder
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object LiveTvComposables {
    /**
     * Only the width is constrained, so the height comes from the inflated layout's own
     * measurement.
     */
    val topBarLambda: @Composable () -> Unit = {
        AndroidViewBinding(factory = LiveFragmentInflater, modifier = Modifier.fillMaxWidth())
    }

    /**
     * Height follows width at ratio 1.7777778, so a view 320 px wide is laid out 180 px tall.
     */
    val dividerLambda: @Composable () -> Unit = {
        AndroidViewBinding(
            factory = LiveFragmentInflaterAlt,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = 1.7777778f),
        )
    }

    /**
     * The circle scales with the pull distance, and its colour is read from the dark theme
     * composition local, so it follows whatever value is provided above this call.
     */
    val loadingLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            scale = true,
            backgroundColor = StreamTheme.darkMaterialTheme.current.secondaryColor,
            shape = CircleShape,
        )
    }

    /**
     * Draws exactly the same indicator as loadingLambda, so a change to one does not carry over to
     * the other.
     */
    val errorLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            scale = true,
            backgroundColor = StreamTheme.darkMaterialTheme.current.secondaryColor,
            shape = CircleShape,
        )
    }

    /**
     * Unlike dividerLambda, the ratio is read from the light theme at composition time, so it
     * tracks that theme's provided screenRatio.
     */
    val spacerLambda: @Composable () -> Unit = {
        AndroidViewBinding(
            factory = LiveFragmentInflaterB,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = StreamTheme.lightMaterialTheme.current.screenRatio),
        )
    }

    /**
     * The Int item index is ignored, so every item draws the same placeholder card.
     */
    val placeholderLambda: @Composable LazyItemScope.(Int) -> Unit = {
        showStreamCardPlaceholder()
    }

    /**
     * Identical to placeholderLambda, index ignored as well.
     */
    val emptyLambda: @Composable LazyItemScope.(Int) -> Unit = {
        showStreamCardPlaceholder()
    }
}
