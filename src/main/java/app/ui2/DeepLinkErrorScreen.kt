package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme
import app.ui.appbar.NavIconBack
import app.ui.appbar.TopBar
import pl.zalsavan.stream.R

/**
 * A screen that could not be opened (e.g. from a link): a top bar whose back arrow runs
 * [navigateUp], and [message] below it, by default the generic link error.
 */
@Composable
internal fun ErrorContent(
    modifier: Modifier = Modifier,
    message: String? = stringResource(R.string.message_deep_link_default_error),
    navigateUp: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopBar(title = "", navIcon = { NavIconBack(onClick = navigateUp) })
        },
        backgroundColor = StreamTheme.colors.background,
    ) { padding ->
        Box(modifier = modifier.padding(padding), contentAlignment = Alignment.TopStart) {
            Column {
                Text(
                    text = message.orEmpty(),
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
                    maxLines = 1,
                    style = MaterialTheme.typography.h2,
                )
            }
        }
    }
}
