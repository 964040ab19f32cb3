/*
 * Holds Compose preview content for the login screen: a top bar with a logo, and a loading
 * indicator drawn on the dark theme's onPrimary colour. The init block lists three screen
 * variants: empty state, filled inputs, and filled inputs with both error texts. Each variant is
 * paired with a logging or no-op handler, so no preview can trigger a real login or navigation.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.appbar.TopBarWithLogo
import app.ui2.LoadingIndicator
import login.LoginScreenState
import app.theme.StreamTheme

object LoginComposables {

    val progressPreviewContent: @Composable () -> Unit = {
        TopBarWithLogo()
    }

    /**
     * Can run only inside an AnimatedVisibility scope, as its receiver type requires.
     */
    val animatedVisibilityPreviewContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator(
            Modifier.background(
                StreamTheme.darkMaterialTheme.current.onPrimaryColor,
                RectangleShape
            )
        )
    }

    init {
        // Preview contents; they are built but never kept.
        val previewProviders: List<@Composable () -> Unit> = listOf<@Composable () -> Unit>({
            LoginScreen(LoginScreenState.EMPTY, LogActionHandler)
        }, {
            LoginScreen(LoginScreenState.EMPTY.copy(
                inputLogin = "sampleLogin_value",
                inputPassword = "samplePassword_value"
            ), IgnoreActionHandler)
        }, {
            LoginScreen(LoginScreenState.EMPTY.copy(
                inputLogin = "sampleLogin",
                inputPassword = "samplePassword",
                loginErrorText = "loginErrorText_value",
                passwordErrorText = "passwordErrorText_value"
            ), IgnoreActionHandler2)
        })
    }
}
