/*
 * Hosts the registration screen as a Compose view inside a fragment, and sends every
 * RegisterAction through one handler, whether it comes from the UI or from the ViewModel. The
 * composable receives the ViewModel's combined state and a reference to handleAction. That handler
 * writes form edits back into formState, forwards links to the injected SystemNavigator, navigates
 * to login, opens system settings, or starts callRegisterCoroutine. The injected fields must be
 * set before viewModel is first read, because the lazy delegate builds the ViewModel from
 * viewModelFactory.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import navigation.SystemNavigator
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction
import screen.BaseFragment
import screen.ScreenFragment
import screen.StatusBarStrategy
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory

class RegisterFragment : BaseFragment(), ScreenFragment {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var systemNavigator: SystemNavigator

    /**
     * Created on first access through the injected factory; reading it before injection throws,
     * because viewModelFactory is lateinit.
     */
    private val viewModel by viewModels<RegisterViewModel> { viewModelFactory }

    /**
     * Backed by ScreenIdDelegate bound to this fragment; screenId reads through it on every
     * access.
     */
    private val _screenId by ScreenIdDelegate(this)

    override val screenName = "register"

    val title: String = "Zarejestruj"

    override val screenId: String get() = _screenId

    override val audienceSection: String? get() = null
    override val statusBarStrategy: StatusBarStrategy get() = StatusBarStrategy.ON
    override val section: NavigationState get() = NavigationState.INVISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                StreamTheme {
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED, and reading value makes each new combined state recompose
                    // RegisterContent.
                    val state = viewModel.combinedState.collectAsStateWithLifecycle().value
                    RegisterContent(state, ::handleAction)
                }
            }
        }
    }

    init {
        // Launched in the constructor, so collection follows the fragment's own lifecycle rather
        // than the view's; repeatOnLifecycle cancels the collector on stop and starts it again on
        // each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Handle actions emitted by the ViewModel
                viewModel.actions.collect { action ->
                    handleAction(action)
                }
            }
        }
    }

    private fun handleAction(action: RegisterAction) {
        when (action) {
            is RegisterAction.EmailChanged -> viewModel.formState.value =
                viewModel.currentForm().copy(email = action.email)
            is RegisterAction.PasswordChanged -> viewModel.formState.value =
                viewModel.currentForm().copy(password = action.password)
            is RegisterAction.PasswordRepeatChanged -> viewModel.formState.value =
                viewModel.currentForm().copy(passwordRepeat = action.passRepeat)
            is RegisterAction.RegulationsChanged -> viewModel.formState.value =
                viewModel.currentForm().copy(
                    acceptRegulations = action.regulationsAccepted
                )
            is RegisterAction.NewsletterChecked -> viewModel.formState.value =
                viewModel.currentForm().copy(acceptNewsletter = action.checked)

            is RegisterAction.OpenLink -> systemNavigator.onUriReceived(action.uri)
            RegisterAction.NavigateToLogin -> {
                // findNavController throws if the fragment is not inside a NavHost; no arguments
                // bundle is passed.
                findNavController().navigate(
                    R.id.action_registerFragmentCompose_to_loginFragmentCompose,
                    null
                )
            }

            RegisterAction.OpenSettings -> {
                // Opens the top-level system settings screen; requireActivity throws if the
                // fragment is detached.
                val intent = Intent(Settings.ACTION_SETTINGS)
                requireActivity().startActivity(intent)
            }

            // Launched in viewModelScope, so the coroutine is cancelled only when the ViewModel is
            // cleared, not when this fragment's view goes away.
            RegisterAction.RetryClicked -> viewModel.viewModelScope.launch { callRegisterCoroutine(viewModel) }

        }
    }

    /**
     * Object actions carry no data, and class actions carry the single new value for one form
     * field, a link or a checkbox.
     */
    interface RegisterAction {
        object RetryClicked : RegisterAction
        class EmailChanged(val email: String) : RegisterAction
        class PasswordChanged(val password: String) : RegisterAction
        class PasswordRepeatChanged(val passRepeat: String) : RegisterAction
        class RegulationsChanged(val regulationsAccepted: Boolean) : RegisterAction
        class NewsletterChecked(val checked: Boolean) : RegisterAction
        class OpenLink(val uri: Uri) : RegisterAction
        object NavigateToLogin : RegisterAction
        object OpenSettings : RegisterAction
    }
}
