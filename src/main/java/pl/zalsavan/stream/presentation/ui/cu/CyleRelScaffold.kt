/*
 * Puts the detail content into a Material Scaffold and passes the Scaffold's content padding down
 * so the content can inset itself.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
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
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CyleRelScaffold(
    onAction: (CyleRelFragment.Action) -> Unit,
    state: CyleRelUiState,
    viewState: Result<CyleRelViewState>,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    snackbarHostState: ModalBottomSheetState,
    context: Context,
) {
    // Parameter names change on the way through: state becomes config, viewState becomes state and
    // tabs becomes labels, so match them by name when editing either side.
    Scaffold(
        backgroundColor = StreamTheme.darkMaterialTheme.current.onPrimaryColor
    ) { padding ->
        CyleRelContent(
            padding = padding,
            onAction = onAction,
            config = state,
            state = viewState,
            labels = tabs,
            scope = coroutineScope,
            snackbarHostState = snackbarHostState,
            context = context,
        )
    }
}
