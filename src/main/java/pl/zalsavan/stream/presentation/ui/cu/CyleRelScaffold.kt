package pl.zalsavan.stream.presentation.ui.cu

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.cylerel.CyleRelUiState
import app.cylerel.CyleRelViewState
import app.result.Result
import app.theme.StreamTheme
import kotlinx.coroutines.CoroutineScope

/**
 * Hosts CyleRelContent inside a Scaffold painted with the theme's onPrimaryColor. Every argument
 * is forwarded unchanged.
 */
@Composable
internal fun CyleRelScaffold(
    onAction: (CyleRelFragment.Action) -> Unit,
    state: CyleRelUiState,
    viewState: Result<CyleRelViewState>,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    Scaffold(
        backgroundColor = StreamTheme.darkMaterialTheme.current.onPrimaryColor
    ) {
        CyleRelContent(
            onAction = onAction,
            state = state,
            viewState = viewState,
            tabs = tabs,
            coroutineScope = coroutineScope,
            snackbarHostState = snackbarHostState,
            context = context,
        )
    }
}
