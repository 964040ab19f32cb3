package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.header.BottomNavItemControl
import pl.zalsavan.stream.R
import ui.actions.FavouriteToggle
import ui.actions.RemindToggle

/**
 * The programme sheet's favourite row; its icon shows whether the programme is a favourite.
 */
@Composable
fun AddToFavouriteSheet(addToFavouriteClicked: () -> Unit, isFavourite: Boolean) {
    BottomNavItemControl.Item(
        icon = { FavouriteToggle(isFavourite) },
        onItemClicked = addToFavouriteClicked,
        title = stringResource(if (isFavourite) R.string.ic_remove_from_favorite else R.string.ic_add_to_favorites),
    )
}

/**
 * The programme sheet's play row: watch live for a programme on air, else play.
 */
@Composable
fun PlayButton(isLive: Boolean, onPlayClicked: () -> Unit) {
    BottomNavItemControl.Item(
        icon = { PlayIcon(isLive) },
        onItemClicked = onPlayClicked,
        title = stringResource(if (isLive) R.string.ic_live else R.string.play),
    )
}

/**
 * The programme sheet's calendar reminder row for a programme still to come.
 */
@Composable
fun RemindMeSheet(onRemindClicked: () -> Unit, isReminderSet: Boolean) {
    BottomNavItemControl.Item(
        icon = { RemindToggle(isReminderSet) },
        onItemClicked = onRemindClicked,
        title = stringResource(R.string.ic_remind),
    )
}
