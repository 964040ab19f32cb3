/*
 * Shows the login screen as a Compose panel inside a fragment, using a LoginViewModel that lives
 * in this fragment's own store and is built by an injected factory. Pressing back finishes the
 * hosting activity rather than popping the fragment back stack.
 */
package pl.zalsavan.stream.presentation.ui.login

import analytics.screenIdDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import auth.BaseLoginFragment
import auth.LoginViewModel
import theme.AppTheme
import viewmodel.ViewModelFactory

class LoginFragmentCompose : BaseLoginFragment() {
    /**
     * Must be assigned before the panel is composed, because the first read of viewModel calls the
     * factory lambda that returns this field.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back on the login screen closes the whole activity
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so the callback is removed when this
                // fragment's view is destroyed and is added again on each onCreateView.
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    LoginPanel(
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "login"
    }

    /**
     * The store producer returns this fragment's own ViewModelStore, so the view model survives
     * recreation of the view while the fragment lives.
     */
    private val viewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        LoginViewModelStoreProducer(LoginFragmentProvider(this))
    ) { viewModelFactory }
    private val _screenId: String by screenIdDelegate(this)
    override fun getScreenId(): String = _screenId

    private class LoginFragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    private class LoginViewModelStoreProducer(
        private val ownerProducer: () -> Fragment
    ) : () -> ViewModelStore {
        /**
         * The cast cannot fail, because every Fragment is a ViewModelStoreOwner.
         */
        override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
