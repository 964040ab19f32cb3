package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R

/** A full-size error: the generic error message under a top bar whose back arrow runs [onBack]. */
@Composable
fun ErrorContent(modifier: Modifier = Modifier, onBack: () -> Unit) {
    app.ui2.ErrorContent(modifier, stringResource(R.string.message_default_error), onBack)
}
