/*
 * Keeps register screen state. formState is the form being edited, and screenState is the
 * request's UI state, null before any request. combinedState merges both into one StateFlow.
 * One-off navigation actions travel separately through a channel.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import app.analytics2.CompositeAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import pl.zalsavan.stream.domain.model.auth.RegistrationForm
import state.CombinedFormState
import app.auth2.UserUpdateUseCase

class RegisterViewModel(
    val repository: UserUpdateUseCase,
    val analyticsDispatcher: CompositeAnalytics
) : ViewModel() {

    /**
     * A rendezvous channel, so each send waits for a receiver, and each action reaches only one
     * collector of actions.
     */
    val actionChannel = Channel<RegisterFragment.RegisterAction>()
    val actions = actionChannel.receiveAsFlow()

    val formState = MutableStateFlow(RegistrationForm.EMPTY)
    val screenState = MutableStateFlow<RegisterUiState?>(null)
    /**
     * Sharing stops one second after the last subscriber leaves, so a quick resubscribe keeps the
     * upstream running.
     */
    val combinedState = combine(formState, screenState) { form, screen -> CombinedFormState(form, screen) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1_000), CombinedFormState.Empty)

    fun currentForm() = formState.value

}
