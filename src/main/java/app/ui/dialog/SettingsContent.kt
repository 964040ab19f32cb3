/*
 * Builds the player settings sheet from two inputs: AvailableTracks gives the lists of formats,
 * tracks and subtitles, and TrackSelections gives the current choice of each. The selected tab
 * decides what is drawn. The three option tabs reuse the list screens, each handed toMain for its
 * back and close buttons. Only the main tab's close button calls onClose, onBackToMain and
 * possibly onResumePlayback.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import app.theme.StreamTheme
import app.tracks.AvailableTracks
import app.tracks.TrackSelections
import pl.zalsavan.stream.R
import player.format.VideoFormat

/**
 * The player settings sheet. The main tab lists quality, audio and subtitles with the current
 * choice (audio and subtitles only when the stream has them); each opens its own tab, whose back
 * button returns to the main tab. A chosen option is reported at once and the sheet stays open;
 * "off" on the subtitles tab is reported through onReplayRecent.
 */
@Composable
fun SettingsContent(
    selectedTab: SettingsTab,
    onTabSelected: (SettingsTab) -> Unit,
    contentActions: AvailableTracks?,
    sheetActions: TrackSelections,
    isPlaybackPlaying: Boolean,
    isCompact: Boolean,
    onClose: () -> Unit,
    onResumePlayback: () -> Unit,
    onBackToMain: () -> Unit,
    onQualityChange: (VideoFormat?) -> Unit,
    onToggleAutoQuality: () -> Unit,
    onAudioChange: (AudioFormatKey) -> Unit,
    onSubtitlesChange: (SubsTrackFormat?) -> Unit,
    onReplayRecent: () -> Unit,
) {
    // A null contentActions gives three empty lists, so the main tab shows only the quality row
    // and the quality tab only its automatic row.
    val videoFormats = contentActions?.availableVideoFormats.orEmpty()
    val audioTracks = contentActions?.availableAudioTracks.orEmpty()
    val subtitles = contentActions?.availableSubtitles.orEmpty()
    // Going back from an option tab only switches the tab; onBackToMain is not called there.
    val toMain = { onTabSelected(SettingsTab.MAIN) }
    Column(modifier = Modifier.fillMaxWidth().background(StreamTheme.colors.onPrimaryColor())) {
        when (selectedTab) {
            SettingsTab.MAIN -> {
                // Closing the sheet lets a paused playback go on.
                SettingsHeader(stringResource(R.string.settings), null) {
                    // The sheet is closed first, then playback is resumed if isPlaybackPlaying is
                    // false, then onBackToMain runs. If playback is already playing, only the
                    // first and last calls happen.
                    onClose()
                    if (!isPlaybackPlaying) onResumePlayback()
                    onBackToMain()
                }
                // With no chosen videoFormat, the row reads the automatic-quality string.
                SettingsItem(
                    icon = { SettingsIcon(painterResource(R.drawable.ic_video_settings), stringResource(R.string.ic_video_settings)) },
                    onClick = { onTabSelected(SettingsTab.QUALITY) },
                    label = stringResource(R.string.player_settings_quality),
                    value = sheetActions.videoFormat?.label ?: stringResource(R.string.stream_quality_automatic),
                )
                Scrim()
                // The audio row and its divider appear only when the stream offers audio tracks;
                // the same rule holds for subtitles below.
                if (audioTracks.isNotEmpty()) {
                    // The value shows the chosen track's label, else its language. With no choice,
                    // or neither field set, it is null and no value is drawn.
                    SettingsItem(
                        icon = { SettingsIcon(painterResource(R.drawable.ic_audio_settings), stringResource(R.string.ic_audio_settings)) },
                        onClick = { onTabSelected(SettingsTab.AUDIO) },
                        label = stringResource(R.string.player_settings_audio),
                        value = sheetActions.audioFormat?.let { it.format.label ?: it.format.language },
                    )
                    Scrim()
                }
                if (subtitles.isNotEmpty()) {
                    // With subtitles off, the row reads the off string even when a subtitle format
                    // is still selected.
                    SettingsItem(
                        icon = { SettingsIcon(painterResource(R.drawable.ic_subtitles), stringResource(R.string.ic_subtitles_settings)) },
                        onClick = { onTabSelected(SettingsTab.SUBTITLES) },
                        label = stringResource(R.string.player_settings_subtitles),
                        value = if (sheetActions.subtitlesEnabled) {
                            sheetActions.subtitleFormat?.let { it.format.label ?: it.format.language }
                        } else {
                            stringResource(R.string.player_settings_subtitles_off)
                        },
                    )
                    Scrim()
                }
            }

            // onQualityChange goes to the format rows and onToggleAutoQuality to the automatic
            // row.
            SettingsTab.QUALITY -> QualityScreen(videoFormats, sheetActions.videoFormat, onQualityChange, onToggleAutoQuality, toMain)

            SettingsTab.AUDIO -> AudioTrackScreen(audioTracks, sheetActions.audioFormat, onAudioChange, toMain)

            SettingsTab.SUBTITLES ->
                SubtitlesScreen(subtitles, sheetActions.subtitleFormat, sheetActions.subtitlesEnabled, onSubtitlesChange, onReplayRecent, toMain)
        }
    }
}
