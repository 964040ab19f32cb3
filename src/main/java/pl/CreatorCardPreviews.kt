/*
 * Holds a Compose preview lambda that draws CreatorCard with the creator empty-state drawable,
 * sample name and role text, and callbacks that do nothing.
 */
package pl

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.zalsavan.stream.R

internal object CreatorCardPreviews {
    val creatorCardPreview = @Composable {
        CreatorCard(
            painterImage = painterResource(R.drawable.ic_creator_empty_state),
            title = "Piotr Przykładowy",
            subtitle = "Reżyser",
            imageDescription = "Ikona twórcy",
            onClick = NoOpCreatorClick(),
            onMoreClick = NoOpCreatorMoreClick()
        )
    }
}
