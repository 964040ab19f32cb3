/*
 * Holds composable content lambdas for three schedule tabs and two close icons. Each tab lambda
 * calls BroadcastControls with a fixed BroadcastState, an empty item list and six singleton
 * callbacks from this package. Because the lambdas are vals on an object, each is built once and
 * reused, and it only runs when a composition invokes it.
 */
package app.schedule

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.domain.BroadcastState
import app.theme.StreamTheme
import pl.zalsavan.stream.R

object ScheduleScreens {

    /**
     * Past tab: reminder and share are passed as disabled, unlike the live and future tabs, which
     * enable both.
     */
    val pastTabContent: @Composable () -> Unit = {
        BroadcastControls(
            state = BroadcastState.PAST,
            items = emptyList(),
            watchPlaysCallback = PastFirstAction,
            watchSignLanguageCallback = PastSecondAction,
            reminderCallback = PastThirdAction,
            reminderEnabled = false,
            shareCallback = PastFourthAction,
            shareEnabled = false,
            linkCallback = PastFifthAction,
            infoCallback = PastSixthAction
        )
    }

    /**
     * Live tab: passes the same empty items as the other tabs, with reminder and share enabled.
     */
    val liveTabContent: @Composable () -> Unit = {
        BroadcastControls(
            state = BroadcastState.LIVE,
            items = emptyList(),
            watchPlaysCallback = LiveFirstAction,
            watchSignLanguageCallback = LiveSecondAction,
            reminderCallback = LiveThirdAction,
            reminderEnabled = true,
            shareCallback = LiveFourthAction,
            shareEnabled = true,
            linkCallback = LiveFifthAction,
            infoCallback = LiveSixthAction
        )
    }

    /**
     * Future tab: same flags as the live tab, differing only in state and its Future callbacks.
     */
    val futureTabContent: @Composable () -> Unit = {
        BroadcastControls(
            state = BroadcastState.FUTURE,
            items = emptyList(),
            watchPlaysCallback = FutureFirstAction,
            watchSignLanguageCallback = FutureSecondAction,
            reminderCallback = FutureThirdAction,
            reminderEnabled = true,
            shareCallback = FutureFourthAction,
            shareEnabled = true,
            linkCallback = FutureFifthAction,
            infoCallback = FutureSixthAction
        )
    }

    val closeButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.ic_close),
            tint = StreamTheme.darkMaterialTheme.current.surfaceColor
        )
    }

    /**
     * Draws the same drawable, description and tint as closeButtonLambda, so both render
     * identically.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.ic_close),
            tint = StreamTheme.darkMaterialTheme.current.surfaceColor
        )
    }
}
