/*
 * Holds the session manager and a rendezvous channel of login events, exposed as a flow in which
 * each event reaches one collector once.
 */
package pl.zalsavan.stream.presentation.ui.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import session.SessionManager2

class SplashViewModel constructor(val sessionManager: SessionManager2): ViewModel() {

    data class IsLoggedInEvent(val isLoggedIn: Boolean, val isLaunchedFromHistory: Boolean)

    val eventChannel = Channel<IsLoggedInEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

}
