/*
 * After Timing.wait(500L), sends the login state and history-launch flag to the splash view
 * model's event channel.
 */
package pl.zalsavan.stream.presentation.ui.splash

import timing.Timing

suspend fun IsLoggedCoroutine(viewModel: SplashViewModel, isLoggedIn: Boolean, isLaunchedFromHistory: Boolean)  {
    Timing.wait(500L)
    viewModel.eventChannel.send(SplashViewModel.IsLoggedInEvent(isLoggedIn, isLaunchedFromHistory))
}
