/*
 * Shows the login form as Compose content inside a fragment. The view model comes from the
 * injected factory, and the UI collects its state flow. Each user action travels back through
 * ActionDispatcher as an Action value.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import javax.inject.Inject
import login.BaseFragment
import login.LoginViewModel
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import session.SessionCallback
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory

class LoginFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved lazily, so viewModelFactory must be injected before the first access.
     */
    val viewModel: LoginViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    private val _screenId: String by ScreenIdDelegate(this)

    override val screenId: String
        get() = _screenId

    var tracker: SessionCallback? = null

    /**
     * Four actions are singletons matched by equality. The two text actions carry the new field
     * value.
     */
    sealed class Action {
        object Submit : Action()

        object Register : Action()

        object ResetPassword : Action()

        object LiveTv : Action()

        class LoginChanged(val login: String) : Action()

        class PasswordChanged(val password: String) : Action()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back from the login screen closes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is bound to the view lifecycle, so it is removed when this view is
            // destroyed.
            activity?.finish()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The content recomposes whenever uiStateCopy emits a new state.
                val loginState = viewModel.uiStateCopy.collectAsState()
                StreamTheme {
                    LoginFormContent(loginState, this@LoginFragment)
                }
            }
        }
    }

    override val title: String
        get() = "Zaloguj"

    override val analyticsName: String
        get() = "login"
}
