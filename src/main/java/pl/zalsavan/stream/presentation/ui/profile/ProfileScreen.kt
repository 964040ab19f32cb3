/*
 * Builds the profile screen in Jetpack Compose. It is a Scaffold with a top bar icon button over a
 * scrollable body holding an avatar, two navigation rows, three account links and two session
 * buttons. Every click goes to one (ProfileAction) -> Unit callback passed in from outside. Each
 * row receives a small function object that forwards a fixed action to that callback. The screen
 * keeps no dialog state of its own: the caller sets showLogoutDialog, and the screen recomposes to
 * show or hide the logout dialog.
 */
package pl.zalsavan.stream.presentation.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.TopBar
import ui.components.ArrowTextButton
import ui.components.TextButtonPlain
import ui.components.TextButtonWithColor
import app.ui2.InfoDialog
import pl.zalsavan.stream.R
import app.theme.PaletteColors
import theme.appDimensions
import theme.darkMaterialTheme

/**
 * Crops the profile drawable into an 80dp circle. The 1dp border uses the same CircleShape, so the
 * outline follows the clipped edge and is drawn in the theme's secondary color.
 */
@Composable
fun ProfileAvatar() {
    Image(
        modifier =
            Modifier.size(80.dp)
                .clip(CircleShape)
                .border(1.dp, SolidColor(darkMaterialTheme.current.secondaryColor()), CircleShape),
        painter = painterResource(R.drawable.ic_profile_icon),
        contentDescription = "avatar",
        contentScale = ContentScale.Crop
    )
}

/**
 * Passes the caller's flag and callback straight down to ProfileBody. The Scaffold's inner padding
 * goes onto the body, so the content starts below the top bar. Because showLogoutDialog defaults
 * to false, callers without dialog state get the screen with no dialog.
 */
@Composable
fun ProfileContent(showLogoutDialog: Boolean = false, action: (ProfileAction) -> Unit) {
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.profile),
                iconLeft = {
                    IconButton(onClick = OpenSettingsAction(action)) {
                        // This button's OpenSettingsAction is created inline and not wrapped in
                        // remember, so each composition of the top bar builds a new instance,
                        // unlike the remembered wrappers in ProfileBody.
                        Icon(
                            imageVector = Icons.Default.Edit,
                            modifier = Modifier.padding(end = 8.dp),
                            contentDescription = Icons.Default.Settings.name,
                            tint = darkMaterialTheme.current.secondaryColor()
                        )
                    }
                }
            )
        },
        backgroundColor = colorResource(R.color.background),
        content = { padding ->
            ProfileBody(
                modifier = Modifier.padding(padding),
                showLogoutDialog,
                onAction = action
            )
        }
    )
}

/**
 * Puts a 1dp spacer before each arrow row, leaving a thin gap between the rows. The two boolean
 * arguments differ between the rows and are passed to ArrowTextButton as given.
 */
@Composable
fun ProfileTabs(onFavorites: () -> Unit, onSettings: () -> Unit) {
    Spacer(Modifier.height(1.dp))
    ArrowTextButton(stringResource(R.string.favorites), true, false, onClick = onFavorites)
    Spacer(Modifier.height(1.dp))
    ArrowTextButton(stringResource(R.string.settings), false, true, onClick = onSettings)
}

/**
 * Shows three plain text rows in a fixed order, each bound to its own callback. The trailing 30dp
 * spacer keeps the last link apart from the session buttons placed below it.
 */
@Composable
fun AccountLinks(
    navigateToManageAccount: () -> Unit,
    navigateToRegulations: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit
) {
    TextButtonPlain(
        text = stringResource(R.string.manageAccount),
        onClick = navigateToManageAccount
    )
    Spacer(Modifier.height(1.dp))
    TextButtonPlain(
        text = stringResource(R.string.appRegulations),
        onClick = navigateToRegulations
    )
    Spacer(Modifier.height(1.dp))
    TextButtonPlain(
        text = stringResource(R.string.privacyPolicy),
        onClick = navigateToPrivacyPolicy
    )
    Spacer(Modifier.height(30.dp))
}

/**
 * Puts a divider at 10% white opacity and a 1dp gap before each row. Only the account removal row
 * overrides its text color, using PaletteColors.colorMist.
 */
@Composable
fun SessionButtons(performLogout: () -> Unit, onDeleteAccountEvent: () -> Unit) {
    Divider(color = Color.White.copy(alpha = 0.1f))
    Spacer(Modifier.height(1.dp))
    TextButtonWithColor(stringResource(R.string.logout), onClick = performLogout)
    Divider(color = Color.White.copy(alpha = 0.1f))
    Spacer(Modifier.height(1.dp))
    TextButtonWithColor(
        stringResource(R.string.removeAccount),
        onClick = onDeleteAccountEvent,
        color = PaletteColors.colorMist
    )
}

/**
 * Handles layout and click wiring only. Besides the scroll position it holds no state, and every
 * user choice is reported through onAction.
 */
@Composable
fun ProfileBody(
    modifier: Modifier = Modifier,
    showLogoutDialog: Boolean,
    onAction: (ProfileAction) -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recompositions such as the
    // one that happens when showLogoutDialog changes.
    val scrollState = rememberScrollState()
    // The logout dialog is drawn on top of the scrollable content
    Box(modifier = modifier.fillMaxSize()) {
        // The column fills the available height. Its width is capped at appDimensions'
        // contentWidth, and the 24dp horizontal padding is applied inside that cap.
        Column(
            modifier =
                Modifier.fillMaxHeight()
                    .width(appDimensions.current.contentWidth)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(32.dp))
            ProfileAvatar()
            Spacer(Modifier.height(32.dp))
            // Each wrapper is remembered with onAction as its key. While the same callback is
            // passed in, the same object is reused as onClick, and the wrapper is rebuilt only
            // when a different callback arrives.
            ProfileTabs(
                remember(onAction) { OpenFavoritesAction(onAction) },
                remember(onAction) { OpenSettingsAction(onAction) }
            )
            Spacer(Modifier.height(32.dp))
            Divider(color = Color.White.copy(alpha = 0.1f))
            Spacer(Modifier.height(16.dp))
            AccountLinks(
                remember(onAction) { OpenManageAccountAction(onAction) },
                remember(onAction) { OpenRegulationsAction(onAction) },
                remember(onAction) { OpenPrivacyPolicyAction(onAction) }
            )
            Spacer(Modifier.weight(1f))
            SessionButtons(
                remember(onAction) { LogoutAction(onAction) },
                remember(onAction) { ProfileAccountClick(onAction) }
            )
        }
        // The dialog stays on screen for as long as the caller passes true. Its buttons report
        // through onAction, and the dialog goes away only when the caller recomposes this screen
        // with false.
        if (showLogoutDialog) {
            // Each dialog button receives its own wrapper around onAction, remembered with the
            // same key as the rows above.
            InfoDialog.showInfoDialog(
                title = stringResource(R.string.logout_dialog_title),
                description = stringResource(R.string.logout_dialog_message),
                negativeText = stringResource(R.string.logout_dialog_negative_button),
                positiveText = stringResource(R.string.logout_dialog_positive_button),
                onPositiveClick = remember(onAction) { ProfileLogoutClick(onAction) },
                onNegativeClick = remember(onAction) { ProfileHelpClick(onAction) },
                onDismissClick = remember(onAction) { ProfileRetryClick(onAction) }
            )
        }
    }
}
