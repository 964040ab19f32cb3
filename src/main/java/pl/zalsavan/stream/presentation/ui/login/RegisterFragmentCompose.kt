/*
 * Shows the registration screen as a Compose panel inside a fragment. The panel receives a
 * RegisterViewModel scoped to this fragment and the injected navigator.
 */
package pl.zalsavan.stream.presentation.ui.login

import analytics.screenIdDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import auth.BaseRegisterFragment
import auth.RegisterViewModel
import navigation.Navigator
import theme.AppTheme
import viewmodel.ViewModelFactory

class RegisterFragmentCompose : BaseRegisterFragment() {
    /**
     * The factory lambda reads this field on the first access of viewModel, which happens during
     * composition, so it must be set before then.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RegisterPanel(viewModel = viewModel,
                        navigator = navigator)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "register"
    }

    /**
     * Resolves the store from this fragment through the provider, so there is one view model per
     * fragment instance.
     */
    private val viewModel: RegisterViewModel by createViewModelLazy(
        RegisterViewModel::class,
        RegisterViewModelStoreProducer(RegisterFragmentProvider(this))
    ) { viewModelFactory }
    private val _screenId: String by screenIdDelegate(this)
    override fun getScreenId(): String = _screenId
    /**
     * Also read during composition, so it too must be assigned before the view is composed.
     */
    lateinit var navigator: Navigator

    private class RegisterFragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    private class RegisterViewModelStoreProducer(
        private val ownerProducer: () -> Fragment
    ) : () -> ViewModelStore {
        /**
         * The cast cannot fail, because every Fragment is a ViewModelStoreOwner.
         */
        override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
