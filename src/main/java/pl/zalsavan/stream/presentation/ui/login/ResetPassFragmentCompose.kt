/*
 * Shows the password reset screen as a Compose panel inside a fragment. The panel is backed by a
 * ResetPassViewModel stored in this fragment's own ViewModelStore and created by an injected
 * factory.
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
import auth.BaseResetPassFragment
import auth.ResetPassViewModel
import theme.AppTheme
import viewmodel.ViewModelFactory

class ResetPassFragmentCompose : BaseResetPassFragment() {
    /**
     * Must be set before the view is composed, because the first read of viewModel calls the
     * factory lambda that returns this field.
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
                    ResetPassPanel(viewModel = viewModel)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "password_reset"
    }

    /**
     * Created lazily on first access. The producer chain resolves to this fragment, so the same
     * instance is returned across view recreations while the fragment lives.
     */
    private val viewModel: ResetPassViewModel by createViewModelLazy(
        ResetPassViewModel::class,
        ResetPassViewModelStoreProducer(ResetPassFragmentProvider(this))
    ) { viewModelFactory }
    private val _screenId: String by screenIdDelegate(this)
    override fun getScreenId(): String = _screenId

    private class ResetPassFragmentProvider(private val fragment: Fragment) : () -> Fragment
    {
        override fun invoke() = fragment
    }

    private class ResetPassViewModelStoreProducer(
        private val ownerProducer: () -> Fragment
    ) : () -> ViewModelStore {
        /**
         * The cast cannot fail, because every Fragment is a ViewModelStoreOwner.
         */
        override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
