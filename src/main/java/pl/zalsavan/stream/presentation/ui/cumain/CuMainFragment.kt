/*
 * Hosts the catchup Compose screen. It builds its view model from an injected factory, feeds the
 * view model's state into CuMainScreen, and routes user actions through CuMainActionHandler, which
 * receives the fragment itself. Action2 lists the intents that the screen can emit.
 * viewModelFactory must be injected before either view model is first read, and that first read
 * happens when the content composes.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cards.BaseFragment
import domain.Occurrence
import javax.inject.Inject
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import screen.ScreenInfo
import screen.ScreenOrientation
import app.viewmodel.ViewModelFactory
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

class CuMainFragment : BaseFragment(), ScreenInfo {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, while navigationViewModel below is scoped to the host activity and
     * so is shared with other fragments of that activity.
     */
    private val detailViewModel: CuMainViewModel by viewModels { viewModelFactory }

    val navigationViewModel: NavigationViewModel by activityViewModels { viewModelFactory }

    private val _screenId: String by ScreenIdDelegate(this)
    override val screenId: String get() = _screenId

    /**
     * Tablets, detected through the isTablet boolean resource, get AUTO; all other devices get
     * OFF.
     */
    override val statusBarStrategy: ScreenOrientation
        get() = if (resources.getBoolean(R.bool.isTablet)) {
            ScreenOrientation.AUTO
        } else {
            ScreenOrientation.OFF
        }
    override val section: NavigationState
        get() = NavigationState.CU

    override val audienceSection: String
        get() = "Catchup"

    override val screenName: String
        get() = "catchup"

    /**
     * Public accessor returning the same fragment-scoped instance as detailViewModel.
     */
    val viewModel: CuMainViewModel get() = detailViewModel

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // collectAsState makes this block recompose on each new state, and each
                // recomposition builds a new CuMainActionHandler bound to this fragment.
                CuMainScreen(
                    viewState = this@CuMainFragment.viewModel.state.collectAsState().value,
                    action = CuMainActionHandler(this@CuMainFragment),
                )
            }
        }
    }

    public sealed class Action2 {

        public class MenuItemClick(
            val menuItem: Occurrence,
        ) : Action2()

        public class Selected(
            val occurrence: Occurrence,
        ) : Action2()

        public class OpenDetail(
            val detailParams: CyleRelParams,
        ) : Action2()

        public class OpenVideo(
            val videoParams: VideoDetailParams,
        ) : Action2()

        public object Dismiss : Action2()

        public object Back : Action2()

        public class SetFullscreen(val fullscreen: Boolean) : Action2()

        public class Share(val occurrence: Occurrence) : Action2() {

            /**
             * Fixed for every Share instance; it does not depend on the occurrence.
             */
            public val title: String = "Detal wideo"
        }

        public object Refresh : Action2()

        /**
         * text (the series title) may be null while params is always present.
         */
        public class Play(
            val text: String?,
            val params: Occurrence,
        ) : Action2()

        public class ShowError(val occurrenceId: String) : Action2()

        public object Close : Action2()
    }
}
