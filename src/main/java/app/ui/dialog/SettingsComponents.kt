/*
 * Each list tab puts a SettingsHeader above a LazyColumn of CheckableItem rows split by Scrim
 * dividers, while the main tab is built from SettingsItem rows. None of these composables keeps
 * state. Which row is checked comes entirely from the caller's arguments, and every tap is only
 * reported through a callback, so the marks change once the caller recomposes with a new
 * selection. The list tabs pass onBack as both the back and the close action of their header.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import app.theme.StreamTheme
import pl.zalsavan.stream.R
import player.format.VideoFormat

/*
 * The rows and lists the player settings sheet is built of.
 */

/** A row that picks one option; the checked one shows a filled mark. */
@Composable
fun CheckableItem(
    onClick: () -> Unit,
    title: String,
    checked: Boolean,
) {
    // The whole row and the radio button share onClick, so a tap on either reports the same
    // choice.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The mark follows only checked; tapping it does not flip it by itself.
        RadioButton(selected = checked, onClick = onClick)
        Spacer(Modifier.width(8.dp))
        Text(text = title, color = StreamTheme.colors.surfaceColor(), style = MaterialTheme.typography.body1)
    }
}

/** The thin divider under a settings row. */
@Composable
fun Scrim() {
    // A 1 dp line in the text colour at 10% opacity.
    Box(
        Modifier.fillMaxWidth().height(1.dp).background(StreamTheme.colors.surfaceColor().copy(alpha = 0.1f)),
    )
}

/** A settings row's icon, tinted as the sheet's text. */
@Composable
fun SettingsIcon(painter: Painter, contentDescription: String?) {
    // Fixed at 24 dp, so with the 16 dp spacer after it every row's label starts at the same
    // offset.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.colors.surfaceColor(),
        modifier = Modifier.size(24.dp),
    )
}

/** A row of the main tab: icon, label and the current value; a tap opens its tab. */
@Composable
fun SettingsItem(
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    label: String,
    value: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Spacer(Modifier.width(16.dp))
        // Weight 1 gives the label all the space left over, pushing the value to the row's end.
        Text(
            text = label,
            color = StreamTheme.colors.surfaceColor(),
            style = MaterialTheme.typography.body1,
            modifier = Modifier.weight(1f),
        )
        // With a null value the row shows only the icon and the label.
        if (value != null) {
            Text(text = value, color = StreamTheme.colors.surfaceColor(), style = MaterialTheme.typography.body2)
        }
    }
}

/** The sheet's title row, with back (to the main tab, where there is one) and close buttons. */
@Composable
fun SettingsHeader(
    title: String,
    onBack: (() -> Unit)?,
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On the main tab onBack is null, and a 16 dp spacer takes the button's place so the title
        // keeps a left margin.
        if (onBack != null) {
            IconButton(onClick = onBack) {
                Icon(
                    painterResource(R.drawable.ic_back),
                    stringResource(R.string.ic_back),
                    tint = StreamTheme.colors.surfaceColor(),
                )
            }
        } else {
            Spacer(Modifier.width(16.dp))
        }
        // Weight 1 keeps the close button at the far end.
        Text(
            text = title,
            color = StreamTheme.colors.surfaceColor(),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.weight(1f),
        )
        IconButton(onClick = onClose) {
            Icon(
                painterResource(R.drawable.ic_close),
                stringResource(R.string.ic_close),
                tint = StreamTheme.colors.surfaceColor(),
            )
        }
    }
}

/** The video qualities: automatic first, then each format; a null selection means automatic. */
@Composable
fun QualityScreen(
    formats: List<VideoFormat>,
    selectedQuality: VideoFormat?,
    onQualitySelected: (VideoFormat) -> Unit,
    onAutoSelected: () -> Unit,
    onBack: () -> Unit,
) {
    Column {
        // onBack serves as both back and close, so the cross on this tab returns to the main tab
        // rather than closing the sheet.
        SettingsHeader(stringResource(R.string.player_settings_quality), onBack, onBack)
        LazyColumn {
            // The automatic row comes first and the format rows follow in the order of formats, so
            // an empty list leaves only the automatic row.
            item(content = AutomaticQualityItem(onAutoSelected, selectedQuality))
            items(formats.size) { index ->
                PlaylistItemsContent(formats, selectedQuality, onQualitySelected, index)
            }
        }
    }
}

/** The audio tracks; a row is named by the track's label, else its language. */
@Composable
fun AudioTrackScreen(
    tracks: List<AudioFormatKey>,
    selectedAudio: AudioFormatKey?,
    onAudioSelected: (AudioFormatKey) -> Unit,
    onBack: () -> Unit,
) {
    Column {
        SettingsHeader(stringResource(R.string.player_settings_audio), onBack, onBack)
        LazyColumn {
            items(tracks.size) { index ->
                val track = tracks[index]
                // When a track has neither label nor language, the row reads the "other" string. A
                // null selectedAudio leaves every row unchecked, since no track equals null.
                CheckableItem(
                    { onAudioSelected(track) },
                    track.format.label ?: track.format.language ?: stringResource(R.string.other),
                    track == selectedAudio,
                )
                // Each track row is followed by its own divider.
                Scrim()
            }
        }
    }
}

/** Subtitles: "off" first, then each track; a track is checked only while subtitles are on. */
@Composable
fun SubtitlesScreen(
    tracks: List<SubsTrackFormat>,
    selectedSubtitles: SubsTrackFormat?,
    subtitlesEnabled: Boolean,
    onSubtitlesSelected: (SubsTrackFormat) -> Unit,
    onSubtitlesOff: () -> Unit,
    onBack: () -> Unit,
) {
    Column {
        SettingsHeader(stringResource(R.string.player_settings_subtitles), onBack, onBack)
        LazyColumn {
            item {
                // Off is checked exactly when subtitlesEnabled is false, whatever
                // selectedSubtitles holds.
                CheckableItem(onSubtitlesOff, stringResource(R.string.player_settings_subtitles_off), !subtitlesEnabled)
                Scrim()
            }
            // One row per track follows the off row.
            items(tracks.size, itemContent = QualityListItems(tracks, subtitlesEnabled, selectedSubtitles, onSubtitlesSelected))
        }
    }
}
