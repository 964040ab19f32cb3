/*
 * Shows the splash screen, checks whether the user is logged in, and routes to live TV or to the
 * login screen once the answer arrives. In onCreate the fragment hides the bottom bar and starts
 * the login check with a callback built from the view model and a launched-from-history flag. The
 * answer comes back as an IsLoggedInEvent on the view model's channel. The collector started in
 * init reads those events only while the fragment is at least STARTED. For a logged-in user who
 * did not open the app from recents, the activity's intent data is then handled as an https link,
 * a pl.tvpgo link or a dynamic link.
 */
package pl.zalsavan.stream.presentation.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DynamicLinkHandlerCoroutine
import app.domain.OccurrenceType
import java.io.Serializable
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.live.LiveTvParam
import session.SessionCallback
import splashsupport.BaseFragment
import splashsupport.IsLoggedCallback
import splashsupport.SplashComposables
import app.viewmodel.ViewModelFactory

class SplashFragment : BaseFragment() {

    /**
     * Scoped to the activity, so hiding the bar here affects the same navigation state that other
     * screens read.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    /**
     * Resolving this delegate reads viewModelFactory, so the factory must be assigned before
     * onCreate first touches splashViewModel.
     */
    private val splashViewModel: SplashViewModel by viewModels { viewModelFactory }

    init {
        // The collector is set up in init, but repeatOnLifecycle only collects while the fragment
        // is STARTED and cancels collection on stop. Because the channel is a rendezvous channel,
        // a send made while the fragment is stopped waits until collection resumes.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                splashViewModel.eventFlow.collect { event ->
                    if (event.isLoggedIn) {
                        // The live TV screen is always opened first with a null param, and any
                        // deep link below navigates on top of it.
                        val params: LiveTvParam? = null
                        findNavController().navigate(R.id.action_splashFragment_to_liveTvFragment, Bundle().apply {
                            when {
                                // The null value is stored under "params" as Parcelable or
                                // Serializable, whichever LiveTvParam implements. If it implements
                                // neither, the bundle stays empty.
                                Parcelable::class.java.isAssignableFrom(
                                    LiveTvParam::class.java
                                ) -> {
                                    putParcelable("params", params as Parcelable?)
                                }
                                Serializable::class.java.isAssignableFrom(LiveTvParam::class.java) -> {
                                    putSerializable("params", params as Serializable?)
                                }
                            }
                        })
                        // A task relaunched from recents carries its original intent, so skipping
                        // this block keeps an old link from being replayed.
                        if (!event.isLaunchedFromHistory) {
                            // Only the dynamic-link branch uses this dispatcher.
                            val dispatcher = DeeplinkDispatcher(
                                findNavController(),
                                systemNavigator,
                                findNavController().context,
                                requireActivity()
                            )
                            val intent = activity?.intent
                            if (intent != null) {
                                val dataString = intent.dataString
                                AnalyticsLogger.log("b - Passed uri: $dataString")
                                if (dataString != null) {
                                    val dynamicLinkHost = getString(R.string.DYNAMIC_LINK_HOST)
                                    // Plain scheme, or scheme plus host when the link points at the dynamic link host
                                    val scheme = try {
                                        val uri = Uri.parse(dataString)
                                        if (uri.scheme != "https") {
                                            uri.scheme
                                        } else if (uri.host == dynamicLinkHost) {
                                            "${uri.scheme}://${uri.host}"
                                        } else {
                                            uri.scheme
                                        }
                                    } catch (e: Exception) {
                                        // A null scheme matches no branch below, so the user stays
                                        // on live TV.
                                        null
                                    }
                                    if (scheme == "https") {
                                        val uri = Uri.parse(dataString)
                                        if (uri != null) {
                                            // Plain https links are passed to the session callback
                                            // rather than resolved here.
                                            systemNavigator.onUriReceived(uri)
                                        }
                                    } else if (scheme == "pl.tvpgo") {
                                        val host = try {
                                            Uri.parse(dataString).host
                                        } catch (e: Exception) {
                                            null
                                        }
                                        // A host outside catchup, polecane and stream falls
                                        // through the when, again leaving live TV on screen.
                                        if (host != null) {
                                            val navController = findNavController()
                                            when (host) {
                                                "catchup" -> {
                                                    val videoDetail = try {
                                                        Uri.parse(dataString).getQueryParameter("video_detail")
                                                    } catch (e: Exception) {
                                                        null
                                                    }
                                                    if (videoDetail != null) {
                                                        navController.navigate(
                                                            R.id.action_global_CyleRelFragment,
                                                            bundleOf("params" to CyleRelParams(videoDetail, OccurrenceType.OCCURRENCE_VIDEO))
                                                        )
                                                    } else {
                                                        navController.navigate(R.id.action_global_cuMainFragment, null)
                                                    }
                                                }
                                                "polecane" -> {
                                                    navController.navigate(R.id.action_global_mainPromoFragment, null)
                                                }
                                                "stream" -> {
                                                    val code = try {
                                                        Uri.parse(dataString).getQueryParameter("code")
                                                    } catch (e: Exception) {
                                                        null
                                                    }
                                                    // A missing code query parameter is passed on as
                                                    // LiveTvParam(null).
                                                    navController.navigate(
                                                        R.id.action_global_liveTvFragment,
                                                        bundleOf("params" to LiveTvParam(code))
                                                    )
                                                }
                                            }
                                        }
                                    } else if (scheme == getString(R.string.DYNAMIC_LINK_SCHEME)) {
                                        // The handler runs in the activity's scope, so it is bound
                                        // to the activity's lifecycle rather than to this
                                        // fragment's, which is navigated away from just above.
                                        requireActivity().lifecycleScope.launch(
                                            block = DynamicLinkHandlerCoroutine(intent, dispatcher)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // A user who is not logged in goes to the login screen with an empty
                        // bundle, and no intent data is examined.
                        findNavController().navigate(
                            R.id.action_splashFragment_to_loginFragmentCompose, Bundle()
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel.setBarVisible(false)
        // Only a fresh start may count as a launch from the recents list
        val launchedFromHistory = savedInstanceState == null &&
            ((activity?.intent?.flags ?: 0) and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        val viewModel = splashViewModel
        // The result reaches the fragment only through the callback, which carries the launch flag
        // into the event. Passing viewModelScope ties any work started with it to the view model
        // rather than to this fragment.
        viewModel.sessionManager.isLogged(
            IsLoggedCallback(viewModel, launchedFromHistory),
            viewModel.viewModelScope
        )
    }

    /**
     * The view is a Compose host whose entire content is the shared splash composable.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent(SplashComposables.splashContent)
    }

    /**
     * This must be assigned before onCreate, because the splashViewModel delegate reads it there.
     */
    lateinit var  viewModelFactory: ViewModelFactory
    /**
     * This must be assigned before a logged-in event is collected, since both the dispatcher and
     * the https branch use it.
     */
    lateinit var systemNavigator: SessionCallback
}
