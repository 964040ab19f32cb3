package splashsupport

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.splash.IsLoggedCoroutine
import pl.zalsavan.stream.presentation.ui.splash.SplashViewModel

/**
 * Receives the session check's result and hands it, with the history flag, to the splash view
 * model's event channel on its scope.
 */
class IsLoggedCallback(
    private val viewModel: SplashViewModel,
    private val isLaunchedFromHistory: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        viewModel.viewModelScope.launch {
            IsLoggedCoroutine(viewModel, isLoggedIn, isLaunchedFromHistory)
        }
    }
}
