/*
 * Holds the profile screen's session manager, analytics dispatcher and a logging-out flag, which
 * LogoutAction resets to false before navigating.
 */
package app.profile

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

import app.analytics2.CompositeAnalytics
import session.SessionManager

/**
 * ViewModel dla ekranu profilu
 */
class ProfileViewModel(
    val sessionManager: SessionManager,
    val analyticsDispatcher: CompositeAnalytics
): ViewModel() {

    val isLoggingOut = MutableStateFlow(false)

    /**
     * This is the same flow instance as isLoggingOut, so a write through either is seen by both.
     */
    val loginState: MutableStateFlow<Boolean> = isLoggingOut
}
