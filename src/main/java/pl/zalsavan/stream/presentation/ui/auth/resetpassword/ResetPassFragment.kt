/*
 * Fragment hosting the Compose reset-password screen and routing its actions. The UI reads
 * screenState from ResetPassViewModel and sends Action values into handleAction. The view model
 * can also push actions through eventsFlow, which is collected only while the fragment is at least
 * STARTED. Submit runs the reset call in the view model's scope. The other actions navigate to
 * login, open system settings, or write the typed login into emailState.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import resetpass.CallResetPassCoroutine
import resetpass.ResetPassBaseFragment
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory

class ResetPassFragment : ResetPassBaseFragment() {
    private companion object {
        private const val TITLE = "Przypomnij hasło"
        private const val SCREEN_NAME = "password_reset"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs on the first access to viewModel, so viewModelFactory must be
     * injected before then.
     */
    private val viewModel by viewModels<ResetPassViewModel> { viewModelFactory }

    private val _screenId: String by ScreenIdDelegate(this)
    override val screenId: String
        get() = _screenId

    override val title: String = TITLE
    override val screenName: String = SCREEN_NAME

    init {
        // Launched in init, before any view exists; repeatOnLifecycle cancels collection when the
        // lifecycle drops below STARTED and restarts it on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsFlow.collect { action ->
                    handleAction(action)
                }
            }
        }
    }

    /**
     * Handles actions from both the Compose UI and eventsFlow, so each branch must be valid from
     * either source.
     */
    private fun handleAction(action: Action) {
        when (action) {
            // Launched in viewModelScope rather than lifecycleScope, so the reset call keeps
            // running across configuration changes until the view model is cleared.
            Action.Submit -> viewModel.viewModelScope.launch {
                CallResetPassCoroutine(this, viewModel)()
            }
            // This navigation action ID must exist from the current destination in the nav graph;
            // otherwise navigate throws.
            Action.NavigateToLogin -> findNavController().navigate(R.id.action_resetPassFragmentCompose_to_loginFragmentCompose)
            Action.OpenSettings -> requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS))
            is Action.LoginChanged -> viewModel.emailState.value = action.login
        }
    }

    /**
     * Closed set of user intents, so the when in handleAction is exhaustive with no else branch.
     */
    sealed interface Action {
        object Submit : Action
        object NavigateToLogin : Action
        object OpenSettings : Action

        class LoginChanged(val login: String) : Action
    }

    /**
     * The Compose UI is built in code, so no layout is inflated and the inflater and container are
     * not read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            StreamTheme {
                // collectAsStateWithLifecycle collects only while the fragment is at least
                // STARTED, the same window used for eventsFlow.
                val state by viewModel.screenState.collectAsStateWithLifecycle()
                ResetPasswordScreen(
                    screenState = state
                ) { action -> handleAction(action) }
            }
        }
    }
}
