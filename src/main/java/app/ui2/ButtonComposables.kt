/*
 * Groups composable content classes for buttons and error surfaces. Each class implements a
 * composable function type, so an instance can be passed wherever a content slot lambda is
 * expected.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import pl.zalsavan.stream.R

internal object ButtonComposables {
    /**
     * Renders the retry label from string resources in button typography, tinted with the theme's
     * on-primary color.
     */
    private class RetryButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(rowScope: RowScope) {
            Text(
                text = stringResource(id = R.string.btn_retry),
                color = AppTheme.colors.onPrimary,
                style = MaterialTheme.typography.button
            )
        }
    }

    /**
     * Shows ErrorWithRetry with a click handler that does nothing.
     */
    private class SurfaceContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            ErrorWithRetry(onClick = {})
        }
    }

    private class PreviewSurfaceContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            EpgLoadingError(onClick = {})
        }
    }

    /**
     * Typed as a RowScope receiver lambda, which matches the function type the class implements,
     * so row-based button content slots can take it directly.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = RetryButtonContent()
}
