/*
 * Builds the registration screen in Compose from a CombinedFormState, split into the form values
 * shown in the inputs and the screen state that supplies per-field error texts. RegisterContent
 * keeps no form data of its own: every edit, checkbox toggle, link tap and button press becomes a
 * RegisterAction sent through the single action callback. The inputs show new text only when the
 * caller passes back an updated state. RegulationsText builds the regulations label with two
 * tagged, styled link spans and reports the tapped span's link string, which RegisterContent
 * parses into a Uri for an OpenLink action.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import android.net.Uri
import androidx.compose.animation.Crossfade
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui2.ActionButton
import app.ui2.AppTextField
import components.AuthTopBar
import app.ui2.LabeledCheckbox
import app.ui2.LoadingIndicator
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterUiState
import state.CombinedFormState
import app.theme.StreamTheme

@Composable
fun RegisterContent(
    currentScreenState: CombinedFormState,
    action: (RegisterAction) -> Unit,
) {
    // Shared by the keyboard Next actions, which move focus down to the next input, and by the
    // register button, which clears focus.
    val focusManager = LocalFocusManager.current
    val formState = currentScreenState.form
    val screenState = currentScreenState.state
    // Keyed on screenState, so the derived value is rebuilt for each new state object. Only a
    // ValidationError yields a domainError; any other state gives null, which clears every field
    // error at once.
    val domainError by remember(screenState) {
        derivedStateOf {
            (screenState as? RegisterUiState.ValidationError)?.domainError
        }
    }

    Scaffold(
        topBar = { AuthTopBar() },
        backgroundColor = StreamTheme.colors.backgroundColor(),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopCenter
        ) {
            // The form uses the theme's fixed width and sits centred in the Box. The padding is
            // applied before verticalScroll, so it stays outside the scrolling area while the
            // whole column scrolls when it is taller than the screen.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(StreamTheme.dimensions.formWidth)
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null domainError all four texts are null, and each input below then gets
                // isError false and an empty errorText.
                val loginError = domainError?.loginErrorText
                val passError = domainError?.passErrorText
                val passRepeatError = domainError?.passRepeatErrorText
                val regulationsError = domainError?.regulationsErrorText

                Text(
                    text = stringResource(R.string.register_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp, bottom = 40.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h1
                )

                // The email input is flagged as an error only when its text is non-null and
                // non-empty; an empty error string counts as no error. Each keystroke is sent as
                // EmailChanged, and the shown value comes back through formState.email.
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    labelText = stringResource(id = R.string.login_label),
                    isError = !loginError.isNullOrEmpty(),
                    errorText = loginError ?: "",
                    hasVisibilityIcon = false,
                    inputValue = formState.email,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onValueChange = { action(RegisterAction.EmailChanged(it)) }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Same wiring as the email input but with the password keyboard type and the
                // visibility icon flag set; edits go out as PasswordChanged.
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    labelText = stringResource(id = R.string.login_pass_label),
                    isError = !passError.isNullOrEmpty(),
                    errorText = passError ?: "",
                    hasVisibilityIcon = true,
                    inputValue = formState.password,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onValueChange = { action(RegisterAction.PasswordChanged(it)) }
                )
                Spacer(modifier = Modifier.height(20.dp))
                // This field also uses ImeAction.Next, so Next moves focus on past the last text
                // input instead of submitting the form.
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    labelText = stringResource(id = R.string.login_repeat_pass_label),
                    isError = !passRepeatError.isNullOrEmpty(),
                    errorText = passRepeatError ?: "",
                    hasVisibilityIcon = true,
                    inputValue = formState.passwordRepeat,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onValueChange = { action(RegisterAction.PasswordRepeatChanged(it)) }
                )
                Spacer(modifier = Modifier.height(40.dp))

                // Both links in the label produce the same OpenLink action. Each link string is
                // turned into a Uri with Uri.parse, so the two links differ only in the string
                // their annotation carries.
                LabeledCheckbox(
                    isError = !regulationsError.isNullOrEmpty(),
                    errorText = regulationsError ?: "",
                    onCheckedChange = { action(RegisterAction.RegulationsChanged(it)) },
                    checked = formState.acceptRegulations,
                    content = {
                        RegulationsText(
                            onRegulationsClicked = { action(RegisterAction.OpenLink(Uri.parse(it))) },
                            onPrivacyPolicyClicked = { action(RegisterAction.OpenLink(Uri.parse(it))) }
                        )
                    }
                )
                Spacer(modifier = Modifier.height(25.dp))
                // The newsletter checkbox has no error source, so isError is fixed to false and
                // errorText is always empty.
                LabeledCheckbox(
                    text = stringResource(id = R.string.login_newsletter_all_text),
                    isError = false,
                    errorText = "",
                    onCheckedChange = { action(RegisterAction.NewsletterChecked(it)) },
                    checked = formState.acceptNewsletter
                )
                Spacer(modifier = Modifier.height(45.dp))
                // Focus is cleared before RetryClicked is dispatched, so no input still holds
                // focus when the register action is handled.
                ActionButton(
                    text = stringResource(id = R.string.login_register_button_text),
                    onClick = {
                        focusManager.clearFocus()
                        action(RegisterAction.RetryClicked)
                    }
                )
                Spacer(modifier = Modifier.height(40.dp))
                // The click offset is ignored, so a tap anywhere on this text sends
                // NavigateToLogin.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.login_redirection_to_login)),
                    style = MaterialTheme.typography.h3,
                    onClick = { action(RegisterAction.NavigateToLogin) }
                )
            }
        }
    }
    // Emitted after the Scaffold, so it composes after the form: Loading draws the indicator, a
    // result its status screen, and every other state crossfades to empty content.
    Crossfade(targetState = screenState) { registerState ->
        RegisterPreviews.previewContent(registerState)
    }
}

/**
 * Renders the regulations sentence and maps a tap to the link of the span under it, calling
 * exactly the callback that matches that span's tag.
 */
@Composable
fun RegulationsText(
    onRegulationsClicked: (String) -> Unit,
    onPrivacyPolicyClicked: (String) -> Unit,
) {
    // The sentence parts are read from resources through the context while the annotated string is
    // being built.
    val context = LocalContext.current

    // Clickable parts carry their link as a string annotation, looked up by tag on click.
    val annotatedText = buildAnnotatedString {
        append(context.getString(R.string.login_regulations_text_p1))

        // A string annotation covers everything appended until the matching pop, here only the
        // clickable regulations text. Its colour and underline come separately from withStyle.
        pushStringAnnotation(
            tag = "regulations",
            annotation = "https://vod.streaming.example/page/terms"
        )
        withStyle(
            style = SpanStyle(
                color = StreamTheme.colors.primaryColor(),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(context.getString(R.string.login_regulations_clickable_regulations))
        }
        // Closes the regulations annotation. Without it, the annotation would also cover the text
        // appended after it.
        pop()

        // This plain text between the two links carries no annotation, so taps on it match neither
        // tag.
        append(context.getString(R.string.login_regulations_text_p2))

        // Tagged "privacy", which is the tag the click handler looks up to call
        // onPrivacyPolicyClicked.
        pushStringAnnotation(
            tag = "privacy",
            annotation = "https://privacy.streaming.example/"
        )
        withStyle(
            style = SpanStyle(
                color = StreamTheme.colors.primaryColor(),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(context.getString(R.string.login_regulations_clickable_privacy_policy))
        }
        // Closes the privacy annotation so the closing text stays plain.
        pop()

        // The final plain part has no annotation, so taps on it report nothing.
        append(context.getString(R.string.login_regulations_text_p3))
    }

    // onClick receives the tapped character offset, and each tag is looked up with a zero-width
    // range at that offset. For example, if part one is 10 characters and the regulations link 5,
    // offset 12 finds the regulations annotation, while offset 3 finds an empty list, so
    // firstOrNull gives null and no callback runs.
    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .padding(start = 15.dp),
        style = MaterialTheme.typography.h6,
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "regulations",
                start = offset,
                end = offset
            )
                .firstOrNull()?.let { annotation ->
                    onRegulationsClicked.invoke(annotation.item)
                }
            annotatedText.getStringAnnotations(
                tag = "privacy",
                start = offset,
                end = offset
            )
                .firstOrNull()?.let { annotation ->
                    onPrivacyPolicyClicked.invoke(annotation.item)
                }
        },
    )
}
