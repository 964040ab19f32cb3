/*
 * Draws the reset-password form from a ResetPassScreenState and reports every user interaction
 * through the single action callback instead of changing state itself. A scrollable column of
 * capped width holds the title, description, email field, submit button and a link back to login.
 * A loading overlay and a status screen are emitted after the Scaffold and fade in and out with
 * isLoading and currentResult.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.ui2.ActionButton
import app.ui2.EmailTextField
import app.ui2.showScreen
import app.theme.StreamTheme
import pl.zalsavan.stream.R
import resetpass.ResetPassScreenState

@Composable
fun ResetPasswordScreen(
    screenState: ResetPassScreenState,
    action: (ResetPassFragment.Action) -> Unit
) {
    // The focus manager is handed to the submit lambdas built below, for both the keyboard Done
    // action and the button.
    val focusManager = LocalFocusManager.current
    val theme = StreamTheme.darkMaterialTheme.current

    Scaffold(
        topBar = ResetPassComposables.placeholderLambda,
        backgroundColor = theme.backgroundColor()
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            // The column fills the height but is capped at the theme's content width, and the
            // Box's TopCenter alignment centres it horizontally; verticalScroll lets the form
            // scroll when its content is taller than the available height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(StreamTheme.dimensions.contentWidth)
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState(), enabled = true),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.login_reset_pass_title),
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 20.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
                Text(
                    stringResource(R.string.login_reset_pass_description),
                    modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                Spacer(Modifier.height(40.dp))
                // showError follows whether the validation message has any text, and the same text
                // is shown as errorText. onValueChange is remembered with action as its key, so a
                // new lambda is built only when a different callback is passed in. The
                // KeyboardActions lambda is recreated on every recomposition.
                EmailTextField(
                    Modifier.fillMaxWidth(),
                    labelText = stringResource(R.string.login_label),
                    showError = screenState.currentLoginValidationMessage.isNotEmpty(),
                    errorText = screenState.currentLoginValidationMessage,
                    validationPassedIcon = rememberVectorPainter(Icons.Filled.Check),
                    inputValue = screenState.currentlyTypedEmail,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    onValueChange = remember(action) { LoginSubmitLambda(action) },
                    keyboardActions = KeyboardActions(onDone = SubmitLoadingLambda(focusManager, action))
                )
                Spacer(Modifier.height(55.dp))
                // The button gets the same focus manager and action pair as the keyboard Done
                // handler, passed through LoadingClickAction.
                ActionButton(
                    label = stringResource(R.string.login_reset_pass_button_text),
                    action = LoadingClickAction(focusManager, action)
                )
                Spacer(Modifier.height(50.dp))
                // ClickableText hands the tapped character offset to its handler. Like
                // onValueChange, the handler is remembered per action.
                ClickableText(
                    AnnotatedString(
                        stringResource(R.string.login_redirection_to_login)
                    ),
                    style = MaterialTheme.typography.h3,
                    onClick = remember(action) { RetryActionLambda(action) }
                )
            }
        }
    }
    // Emitted outside the Scaffold, after it, so where the overlay lands relative to the form
    // depends on the caller's layout.
    AnimatedVisibility(
        visible = screenState.isLoading,
        content = ResetPassComposables.animatedProgressLambda,
        enter = fadeIn(),
        exit = fadeOut()
    )
    // Visible while a result is set, and setting currentResult back to null starts the fade-out.
    AnimatedVisibility(
        visible = screenState.currentResult != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // During that fade-out currentResult is already null, so this skips the status screen rather
        // than passing null to it.
        screenState.currentResult?.let {
            // it is the non-null result captured by let in this recomposition.
            showScreen(it)
        }
    }
}
