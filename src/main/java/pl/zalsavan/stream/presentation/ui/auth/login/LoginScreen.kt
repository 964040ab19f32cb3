/*
 * Draws the login form as a stateless Compose screen. Every edit, submit, password-reset or
 * register tap goes out through the single action callback, and the shown values, error texts and
 * loading and completion flags come back in through LoginScreenState. The email field's Next key
 * moves focus down. The password field's Done key clears focus and then submits, the same steps
 * the button runs. A loading overlay fades with isLoading, and once loginActionCompleted is true a
 * one-shot effect sends LiveTv.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme
import app.ui2.ActionButton
import app.ui2.AppTextField
import login.FocusableModifier
import login.LoginScreenState
import pl.zalsavan.stream.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    screenState: LoginScreenState,
    action: (LoginFragment.Action) -> Unit
) {
    // This focus manager drives keyboard navigation: moveFocus(Down) from the email field, and
    // clearFocus before each submit.
    val focusRequester = LocalFocusManager.current
    // The dark theme's onPrimary color, passed below as the scaffold background.
    val padding = StreamTheme.darkMaterialTheme.current.onPrimaryColor()

    Scaffold(topBar = { LoginTopBar() }, backgroundColor = padding) {
        // The scaffold's inner padding is applied first so the centred content starts below
        // LoginTopBar.
        Box(Modifier.fillMaxSize().padding(it), contentAlignment = Alignment.Center) {
            val modifier = Modifier.fillMaxHeight()
            val current2 = StreamTheme.lightMaterialTheme.current
            // Width comes from the light theme's contentWidth. The 15dp padding is applied before
            // verticalScroll, so it sits outside the scrolling area. Scrolling keeps the lower
            // links reachable when the height is too small for the whole column.
            val modifier2 = modifier.width(current2.contentWidth).padding(15.dp).verticalScroll(rememberScrollState())

            Column(
                modifier2,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.login_title),
                    Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 40.dp),
                    style = MaterialTheme.typography.h1,
                    textAlign = TextAlign.Center
                )
                // Lets the system autofill service fill in the login field
                val emailFocusable = Modifier.composed(NoInspectorInfo, FocusableModifier(listOf(AutofillType.EmailAddress), {
                    // Autofilled email values go out as LoginChanged, the same action typing
                    // sends, so state handling sees no difference between the two.
                    action(LoginFragment.Action.LoginChanged(it))
                }))
                // The error state is derived from the text: an empty loginErrorText gives isError
                // false and no message, while any non-empty text turns the field into its error
                // state and shows that text.
                AppTextField(
                    emailFocusable,
                    stringResource(R.string.login_label),
                    screenState.loginErrorText.length > 0,
                    screenState.loginErrorText,
                    hasVisibilityIcon = false,
                    inputValue = screenState.inputLogin,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusRequester.moveFocus(FocusDirection.Down) }),
                    onValueChange = { action(LoginFragment.Action.LoginChanged(it)) },
                )

                Spacer(Modifier.height(30.dp))
                val modifier3 = Modifier.fillMaxWidth()
                // Password autofill likewise reports through PasswordChanged, the action typing
                // sends.
                val focusable = modifier3.composed(NoInspectorInfo, FocusableModifier(listOf(AutofillType.Password)) {
                    action(LoginFragment.Action.PasswordChanged(it))
                })
                // The Done key runs the same two steps as the button: clear focus, then Submit.
                AppTextField(
                    focusable,
                    stringResource(R.string.login_pass_label),
                    hasVisibilityIcon = true,
                    isError = screenState.passwordErrorText.length > 0,
                    errorText = screenState.passwordErrorText,
                    inputValue = screenState.inputPassword,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusRequester.clearFocus(true)
                        action(LoginFragment.Action.Submit)
                    }),
                    onValueChange = {
                        action(LoginFragment.Action.PasswordChanged(it))
                    },
                )

                Spacer(Modifier.height(60.dp))
                ActionButton.showActionButton(text = stringResource(R.string.login_button_text)) {
                    // clearFocus(true) forces focus off the field before Submit is sent.
                    focusRequester.clearFocus(true)
                    action(LoginFragment.Action.Submit)
                }

                Spacer(Modifier.height(40.dp))
                // Forwarded as-is, with no check of the entered email.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.login_forget_pass)),
                    style = MaterialTheme.typography.body1,
                    onClick = {
                        action(LoginFragment.Action.ResetPassword)
                    }
                )

                Spacer(Modifier.height(40.dp))
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.login_create_account)),
                    style = MaterialTheme.typography.h3,
                    onClick = {
                        action(LoginFragment.Action.Register)
                    }
                )
            }
        }
    }
    // Emitted after the Scaffold as its sibling rather than inside the form column. It fades in
    // and out as isLoading changes.
    AnimatedVisibility(visible = screenState.isLoading, enter = fadeIn(), exit = fadeOut()) {
        LoadingOverlay()
    }

    if (screenState.loginActionCompleted) {
        // Keyed on Unit, the effect starts once when this branch enters composition, so
        // recompositions while the flag stays true do not send LiveTv again. If the flag goes
        // false and then true, the effect leaves and re-enters composition and sends LiveTv again.
        LaunchedEffect(Unit) {
            action(LoginFragment.Action.LiveTv)
        }
    }
}
