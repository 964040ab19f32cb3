/*
 * Renders one broadcast occurrence as a fixed-size, clickable card showing a time label, a title,
 * a progress fill and a menu button. showOccurrenceCard turns an Occurrence2 into plain display
 * values and hands them to showCardContent, which only draws. The values are a relative date
 * label, a joined title, a progress State from broadcastProgress and an availability flag. The
 * broadcast state comes from collecting BroadcastState.stateFlow, so the card redraws as the
 * broadcast moves between states. For LIVE, broadcastProgress recomputes the elapsed share of the
 * broadcast on every frame until it reaches 1.
 */
package app.broadcast.ui

import android.text.format.DateUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.BroadcastState
import app.domain.Occurrence2
import app.theme.ShapeValues
import app.theme.StreamTheme
import app.window.DateFormats
import pl.zalsavan.stream.R
import java.util.Date

@Composable
fun showOccurrenceCard(
    occurrence: Occurrence2,
    isHighlighted: Boolean,
    isLive: Boolean,
    onCardClick: () -> Unit,
    onShowMoreClick: () -> Unit
) {
    occurrence.run {
        // remember is keyed on the dates, so this text is rebuilt when a different occurrence is
        // passed here.
        val dateString = remember(dateStart, dateEnd) {
            // Copying the dates into local vals lets the null check below smart-cast them.
            val start = dateStart
            val end = dateEnd
            if (start != null) {
                buildString {
                    when {
                        // Today gets the bare start time, and this check runs before the
                        // one-day-shift checks.
                        DateUtils.isToday(start.time) ->
                            append(DateFormats.getTimeFormat().format(start))
                        // Adding one day lands on today only when the start was on the previous
                        // calendar day, so this branch prefixes the earlier-day word; e.g. a start
                        // yesterday at 20:00 plus 24 h is today at 20:00.
                        DateUtils.isToday(start.time + DateUtils.DAY_IN_MILLIS) -> {
                            append("wczoraj")
                            append(", ")
                            append(DateFormats.getTimeFormat().format(start))
                        }
                        // Subtracting one day lands on today only when the start falls on the next
                        // calendar day.
                        DateUtils.isToday(start.time - DateUtils.DAY_IN_MILLIS) -> {
                            append("jutro")
                            append(", ")
                            append(DateFormats.getTimeFormat().format(start))
                        }
                        else -> append(DateFormats.dateTimeFormat.format(start))
                    }
                    // Only the end's time is appended, with no date, whatever day the end falls
                    // on.
                    if (end != null) {
                        append(" - ")
                        append(DateFormats.getTimeFormat().format(end))
                    }
                }
            } else
                ""
        }
        // The current state is the value shown before the flow's first emission.
        val state: BroadcastState by remember { BroadcastState.stateFlow(this) }.collectAsState(this.state)
        val broadcastProgress = broadcastProgress(state, dateStart!!, dateEnd!!)
        // derivedStateOf reads the delegated state, so the flag follows state changes even though
        // remember has no key.
        val isAvailable = remember {
            derivedStateOf {
                isAvailableFor(state)
            }
        }
        // A title with a non-empty subtitle becomes e.g. "News - Evening". A null title yields ""
        // even when a subtitle exists.
        val title = remember(this.title, subtitle) {
            this.title?.let {
                val sub = subtitle
                if (sub.isNotEmpty())
                    "$it - $sub"
                else
                    it
            } ?: ""
        }
        // Reading .value here means each progress tick recomposes this composable.
        showCardContent(
            title,
            dateString,
            broadcastProgress.value,
            isHighlighted,
            isLive,
            isAvailable.value,
            onCardClick,
            onShowMoreClick
        )
    }
}

// Share of the broadcast time that has already elapsed.
@Composable
private fun broadcastProgress(
    broadcastState: BroadcastState,
    broadcastStart: Date,
    broadcastEnd: Date
): State<Float> =
    when (broadcastState) {
        // Elapsed share, e.g. start 10:00, end 11:00, now 10:15: 15 min / 60 min = 0.25. coerceIn
        // turns a time before the start into 0 and one past the end into 1.
        BroadcastState.LIVE -> {
            val start = broadcastStart.time
            val end = broadcastEnd.time
            val progress = remember {
                mutableStateOf(((System.currentTimeMillis() - start).toFloat() / (end - start)).coerceIn(0f, 1f))
            }
            // Keyed on the remembered State object, so the loop starts once for this branch. It
            // ends when progress reaches 1, or is cancelled when the LIVE branch leaves
            // composition.
            LaunchedEffect(progress) {
                while (progress.value < 1f) {
                    withFrameMillis {
                        progress.value =
                            ((System.currentTimeMillis() - start).toFloat() / (end - start)).coerceIn(0f, 1f)
                    }
                }
            }
            progress
        }
        // A finished broadcast always shows a full bar.
        BroadcastState.PAST -> remember { mutableStateOf(1f) }
        // A broadcast that has not started, or whose state is unknown, shows an empty bar.
        BroadcastState.FUTURE, BroadcastState.UNKNOWN -> remember { mutableStateOf(0f) }
    }

@Composable
fun showCardContent(
    title: String?,
    dateString: String?,
    broadcastProgress: Float,
    isHighlighted: Boolean,
    isLive: Boolean,
    isAvailable: Boolean,
    onCardClick: () -> Unit,
    onShowMoreClick: () -> Unit
) {
    val shape = ShapeValues.tileShape
    // Size comes from the light theme while colors below come from the dark theme's values.
    val cardWidth = StreamTheme.lightMaterialTheme.current.episodeCardWidth
    val cardHeight = StreamTheme.lightMaterialTheme.current.episodeCardHeight
    val modifier = Modifier.width(cardWidth).height(cardHeight).clickable(onClick = onCardClick)
    val colors = StreamTheme.darkMaterialTheme.current
    // Live cards use the accent color as the card background; others use the outline color.
    val background: Color = if (isLive) {
        colors.accentState.value
    } else {
        colors.outlineColor()
    }
    val border = if (isHighlighted) BorderStroke(2.dp, SolidColor(colors.secondaryColor())) else null
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = background,
        border = border,
        elevation = 4.dp
    ) {
        // The fill uses the primary color when live, so it stands out against the accent
        // background.
        val progressColor = if (isLive) colors.primaryColor() else colors.textColor()
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Dims the bar and text to 40% when unavailable. The mask is drawn outside this box,
            // so it keeps full opacity.
            Box(
                Modifier
                    .fillMaxSize()
                    .alpha(if (isAvailable) 1f else 0.4f)
            ) {
                // The indicator fills the whole card, so progress shows as a background fill
                // behind the text.
                LinearProgressIndicator(
                    progress = broadcastProgress,
                    Modifier.fillMaxSize(),
                    color = progressColor
                )
                Column(
                    Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // End padding of 36 dp equals the menu button's size, keeping the title clear
                    // of it. weight(1f) pushes the date to the bottom.
                    Text(
                        text = title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(end = 36.dp).weight(1f),
                        maxLines = 2,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Text(
                        text = dateString ?: "",
                        Modifier.padding(end = 6.dp),
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            if (!isAvailable) {
                Image(
                    painterResource(id = R.drawable.unavailable_mask),
                    null,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // Declared last in the Box, so it draws above the mask and takes its own taps instead
            // of the card's click handler.
            IconButton(
                onClick = onShowMoreClick,
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.TopEnd)
            ) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        }
    }
}
