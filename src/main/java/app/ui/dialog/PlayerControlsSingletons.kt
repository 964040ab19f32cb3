/*
 * Holds composable lambdas as object-level vals, so each is created once and the same instance is
 * handed to every place that uses it. Public icon lambdas pair a drawable with its string resource
 * description. They draw it either through SettingsIcon or through Icon tinted with the dark
 * theme's surface color. Private entries render dialog screens and panels with empty lists, null
 * selections and callbacks that ignore their arguments.
 */
package app.ui.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import app.tracks.AvailableTracks
import app.tracks.TrackSelections
import pl.zalsavan.stream.R

object PlayerControlsSingletons {

    /**
     * The five SettingsIcon lambdas differ only in their drawable and description resource.
     */
    val replayIcon: @Composable () -> Unit = {
        SettingsIcon(
            painterResource(R.drawable.ic_play_from_the_beginning),
            stringResource(R.string.ic_play_from_the_beginning)
        )
    }

    val liveIcon: @Composable () -> Unit = {
        SettingsIcon(
            painterResource(R.drawable.ic_play_live),
            stringResource(R.string.ic_live)
        )
    }

    val videoSettingsIcon: @Composable () -> Unit = {
        SettingsIcon(
            painterResource(R.drawable.ic_video_settings),
            stringResource(R.string.ic_video_settings)
        )
    }

    val audioSettingsIcon: @Composable () -> Unit = {
        SettingsIcon(
            painterResource(R.drawable.ic_audio_settings),
            stringResource(R.string.ic_audio_settings)
        )
    }

    val subtitlesIcon: @Composable () -> Unit = {
        SettingsIcon(
            painterResource(R.drawable.ic_subtitles),
            stringResource(R.string.ic_subtitles_settings)
        )
    }

    /**
     * Back and close call Icon directly, so their tint is read from the dark theme's current value
     * each time the lambda composes.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back),
            stringResource(R.string.ic_back),
            tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
        )
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close),
            stringResource(R.string.ic_close),
            tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
        )
    }

    /**
     * Composes nothing; placeholderSlot below is a separate, equally empty lambda.
     */
    val emptySlotContent: @Composable () -> Unit = { }

    private val qualityLabelContent: @Composable () -> Unit = { QualityScreen(listOf(), null, QualityIgnoringCallback, {}, {}) }

    private val audioLabelContent: @Composable () -> Unit = { AudioTrackScreen(listOf(), null, ItemIgnoringLambda, {}) }

    private val subtitlesLabelContent: @Composable () -> Unit =
        { SubtitlesScreen(listOf(), null, true, TrackIgnoringLambda, DefaultLambda, ClearLambda) }

    val placeholderSlot: @Composable () -> Unit = { }

    /**
     * Passes placeholderSlot and NullLambda together with a fixed label and value string.
     */
    private val qualitySettingsContent: @Composable () -> Unit =
        {
            SettingsItem(
                placeholderSlot,
                NullLambda,
                "Jakość",
                "1080p"
            )
        }

    private val testSettingsContent: @Composable () -> Unit = { SettingsHeader("Test settings", StopLambda, HideLambda) }

    /**
     * Builds SettingsPanel from three empty track lists and a default TrackSelections, naming the
     * subtitles and close callbacks as arguments.
     */
    private val settingsPanelContent: @Composable () -> Unit =
        {
            SettingsPanel(
                AvailableTracks(listOf(), listOf(), listOf()),
                true,
                true,
                {},
                TrackSelections(),
                subtitles = { _, _, _ -> },
                onSettingsClose = {}
            )
        }
}
