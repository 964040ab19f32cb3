/*
 * Shows the top bar through TopBarTitle.TopBar, with the localized favorites title and with
 * FavouritesHostContent, given the same onEvent, as its body.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.appbar.TopBarTitle
import pl.zalsavan.stream.R

@Composable
fun FavouritesTopBar (onEvent: (FavouritesFragment.FavouritesAction) -> Unit){
    TopBarTitle.TopBar(
        title = stringResource(R.string.favorites),
        body = { FavouritesHostContent(onEvent) },
    )
}
