package app.ui.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * The app's top bar: a title with an optional navigation icon at the start and actions at the
 * end, drawn on the theme background.
 */
@Composable
fun TopBar(
    title: String,
    navIcon: (@Composable () -> Unit)? = null,
    iconLeft: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.h2) },
        navigationIcon = navIcon ?: iconLeft,
        actions = actions,
        backgroundColor = StreamTheme.colors.background,
        contentColor = StreamTheme.colors.surfaceColor(),
        elevation = 0.dp,
    )
}

/**
 * The top bar with the app's name as its logo.
 */
@Composable
fun TopBarWithLogo(
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopBar(title = stringResource(R.string.app_name), navIcon = navigationIcon, actions = actions)
}

/**
 * A top bar whose navigation slot holds [body].
 */
object TopBarTitle {
    @Composable
    fun TopBar(title: String, body: @Composable () -> Unit) {
        app.ui.appbar.TopBar(title = title, navIcon = body)
    }
}

/**
 * The back arrow; without [onClick] it does nothing.
 */
@Composable
fun NavIconBack(onClick: (() -> Unit)? = null) {
    IconButton(onClick = { onClick?.invoke() }) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.nav_icon_back),
            tint = StreamTheme.colors.surfaceColor(),
        )
    }
}

@Composable
fun NavIconBack(onBack: () -> Unit) = NavIconBack(onClick = onBack)

/**
 * The close cross; without [onClick] it does nothing.
 */
@Composable
fun NavIconClose(onClick: (() -> Unit)? = null) {
    IconButton(onClick = { onClick?.invoke() }) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.nav_icon_close),
            tint = StreamTheme.colors.surfaceColor(),
        )
    }
}
