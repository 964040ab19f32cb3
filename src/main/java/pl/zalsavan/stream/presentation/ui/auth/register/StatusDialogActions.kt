package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** "Try again" on the no-connection dialog: sends the form again. */
internal fun retryNoConnectionAction(viewModel: RegisterViewModel) {
    viewModel.viewModelScope.launch { viewModel.actionChannel.send(RegisterFragment.RegisterAction.RetryClicked) }
}

/** "Settings" on the no-connection dialog: opens the system settings. */
internal fun openSettingsAction(viewModel: RegisterViewModel) {
    viewModel.viewModelScope.launch { viewModel.networkErrorStatusCoroutine() }
}

/** "Try again" on the unknown-error dialog: sends the form again. */
internal fun retryUnknownErrorAction(viewModel: RegisterViewModel) {
    viewModel.viewModelScope.launch { viewModel.actionChannel.send(RegisterFragment.RegisterAction.RetryClicked) }
}
