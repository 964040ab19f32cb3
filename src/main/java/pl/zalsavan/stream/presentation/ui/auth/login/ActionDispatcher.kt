/*
 * Turns each login screen action into a state change or a navigation step, using the fragment's
 * view model and nav controller. Field edits copy the new text into the shared uiState flow.
 * Submit clears old errors, checks both fields and, only if both pass, starts one login coroutine
 * in the view model scope. The remaining actions navigate to reset password, registration or live
 * TV.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import java.io.Serializable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginScreenState
import login.callLogin
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.live.LiveTvParam

internal class ActionDispatcher(private val fragment: LoginFragment) : Function1<LoginFragment.Action, Unit> {
    override fun invoke(action: LoginFragment.Action) {
        val viewModel = fragment.viewModel
        if (action is LoginFragment.Action.LoginChanged) {
            val login = action.login
            // update applies the copy atomically, so a concurrent change to other fields of the
            // state is not lost.
            viewModel.uiState.update(object : Function1<LoginScreenState, LoginScreenState> {
                override fun invoke(it: LoginScreenState) = it.copy(inputLogin = login)
            })
        } else {
            if (action is LoginFragment.Action.PasswordChanged) {
                val password = action.password
                viewModel.uiState.update(object : Function1<LoginScreenState, LoginScreenState> {
                    override fun invoke(it: LoginScreenState) = it.copy(inputPassword = password)
                })
            } else {
                if (action is LoginFragment.Action.Submit) {
                    // Errors from an earlier submit are cleared first, so a field that is now
                    // filled shows no stale message.
                    viewModel.uiState.update(object : Function1<LoginScreenState, LoginScreenState> {
                        override fun invoke(it: LoginScreenState) =
                            it.copy(loginErrorText = "", passwordErrorText = "")
                    })
                    var isValid = true
                    // This snapshot is read after the clearing step, and only its inputs are
                    // checked. A login of spaces counts as blank, so "  " fails just like "".
                    val uiState = viewModel.uiState.value
                    val resources = viewModel.resources
                    if (uiState.inputLogin.isBlank()) {
                        viewModel.uiState.update(object : Function1<LoginScreenState, LoginScreenState> {
                            override fun invoke(it: LoginScreenState) =
                                it.copy(loginErrorText = resources.getString(R.string.auth_empty_login))
                        })
                        isValid = false
                    }
                    // Both checks always run, so an empty login and an empty password show both
                    // messages at once.
                    if (uiState.inputPassword.isBlank()) {
                        viewModel.uiState.update(object : Function1<LoginScreenState, LoginScreenState> {
                            override fun invoke(it: LoginScreenState) =
                                it.copy(passwordErrorText = resources.getString(R.string.auth_empty_password))
                        })
                        isValid = false
                    }
                    if (isValid) {
                        // Cancelling the previous job first means a second tap on submit restarts
                        // the login instead of running two calls side by side.
                        viewModel.loginJob?.cancel()
                        viewModel.loginJob = viewModel.viewModelScope.launch {
                            viewModel.callLogin(this)
                        }
                    }
                } else {
                    if (action == LoginFragment.Action.ResetPassword) {
                        fragment.findNavController().navigate(R.id.action_loginFragmentCompose_to_resetPassFragmentCompose, null as Bundle?)
                    } else if (action == LoginFragment.Action.Register) {
                        fragment.findNavController().navigate(R.id.action_loginFragmentCompose_to_registerFragmentCompose, null as Bundle?)
                    } else if (action == LoginFragment.Action.LiveTv) {
                        val navController = fragment.findNavController()
                        // The login screen is popped before live TV opens, so it is not left
                        // beneath live TV on the back stack.
                        navController.popBackStack()
                        val arguments = Bundle()
                        // The "params" key is always present with a null value. The type check
                        // only picks the Bundle method that matches LiveTvParam.
                        if (Parcelable::class.java.isAssignableFrom(LiveTvParam::class.java)) {
                            arguments.putParcelable("params", null as Parcelable?)
                        } else if (Serializable::class.java.isAssignableFrom(LiveTvParam::class.java)) {
                            arguments.putSerializable("params", null as Serializable?)
                        }
                        navController.navigate(R.id.action_global_liveTvFragment, arguments)
                    }
                }
            }
        }
    }
}
