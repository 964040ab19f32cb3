package pl.zalsavan.stream.presentation.ui.auth.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** The login screen's top bar: the app bar with the logo. */
@Composable
internal fun LoginTopBar() {
    LoginComposables.progressPreviewContent()
}

/** Covers the form with the loading indicator while a login runs. */
@Composable
internal fun AnimatedVisibilityScope.LoadingOverlay() {
    LoginComposables.animatedVisibilityPreviewContent(this)
}
