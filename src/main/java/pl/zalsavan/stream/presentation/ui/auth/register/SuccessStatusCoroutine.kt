package pl.zalsavan.stream.presentation.ui.auth.register

/**
 * Sends NavigateToLogin and suspends until a collector of actions receives it.
 */
internal suspend fun RegisterViewModel.successStatusCoroutine() {
    actionChannel.send(RegisterFragment.RegisterAction.NavigateToLogin)
}
