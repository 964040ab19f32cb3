/*
 * Renders a full-screen status view from a StatusDialogState: an uppercase title, an image, a
 * centered message, then one button per action, inside a padded, vertically scrolling column on
 * the theme background. Title, image, message and action labels are resource ids resolved during
 * composition, so a new state recomposes the whole column. StatusScreen and StatusActionButton are
 * thin public entry points that forward to showScreen and ActionButton.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme
import app.ui2.model.StatusDialogState
import pl.zalsavan.stream.R

@Composable
fun showScreen(screenStatus: StatusDialogState) {
    // Padding comes before verticalScroll in the chain, so the 15dp inset stays fixed while the
    // content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(StreamTheme.colors.background)
            .padding(15.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(screenStatus.title).uppercase(),
            modifier = Modifier.padding(top = 70.dp, bottom = 70.dp),
            style = MaterialTheme.typography.subtitle1,
        )
        Image(
            painter = painterResource(screenStatus.image),
            contentDescription = stringResource(R.string.status_success),
        )
        Text(
            text = stringResource(screenStatus.message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 55.dp, bottom = 100.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1,
        )
        val actions = screenStatus.actions
        // Both a null list and an empty list show no buttons. Each button, the last one included,
        // is followed by a 20dp spacer.
        if (actions != null) {
            for (action in actions) {
                StatusActionButton(stringResource(action.label), action.onClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * The status screen for [state].
 */
@Composable
fun StatusScreen(state: StatusDialogState) = showScreen(state)

/**
 * One action of a status screen: a full-width button with its label.
 */
@Composable
fun StatusActionButton(label: String, onClick: () -> Unit) = ActionButton(onClick = onClick, text = label)
