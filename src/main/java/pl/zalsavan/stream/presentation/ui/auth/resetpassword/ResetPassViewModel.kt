/*
 * Holds the reset-password screen's inputs as separate mutable state flows and merges them into
 * one screen state for the UI. One-off actions go through a rendezvous channel exposed as
 * eventsFlow, so each action reaches a single collector, and send suspends until someone collects
 * it.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.CompositeAnalytics
import app.auth2.UserByEmailUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import resetpass.ResetPassScreenState
import status.StatusDialogState

class ResetPassViewModel(
    val repository: UserByEmailUseCase,
    val resources: Resources,
    val analyticsDispatcher: CompositeAnalytics,
) : ViewModel() {
    val events = Channel<ResetPassFragment.Action>()
    val eventsFlow = events.receiveAsFlow()

    val emailState = MutableStateFlow("")
    val passwordState =
        MutableStateFlow("")
    val isLoadingState = MutableStateFlow(false)
    val errorState =
        MutableStateFlow<StatusDialogState?>(null)

    /**
     * passwordState feeds the second constructor argument, bound here as validationMessage.
     * Upstream combining stops 1000 ms after the last subscriber leaves, and collectors see EMPTY
     * until the first combined value arrives.
     */
    val screenState: StateFlow<ResetPassScreenState> =
        combine(
            emailState,
                passwordState,
            isLoadingState,
            errorState
        ) { email, validationMessage, isLoading, status ->
            ResetPassScreenState(email, validationMessage, isLoading, status)
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(1_000),
                ResetPassScreenState.EMPTY
            )
}
