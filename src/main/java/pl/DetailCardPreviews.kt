/*
 * Holds two Compose preview lambdas for OccurrenceCard with the same drawable, title and subtitle.
 * They differ only in the description: one passes null, the other a long paragraph.
 */
package pl

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.zalsavan.stream.R

internal object DetailCardPreviews {

    /**
     * A null description shows how the card renders with no body text.
     */
    val detailEmptyStatePreview = @Composable {
        OccurrenceCard(
            painterImage = painterResource(R.drawable.ic_detail_empty_state),
            title = "Tytuł materiału",
            subtitle = "Podtytuł materiału",
            description = null,
            onClick = NoOpDetailClick(),
            onMoreClick = NoOpDetailMoreClick()
        )
    }

    /**
     * Checks how the card lays out a multi-sentence description.
     */
    val detailLongTextPreview = @Composable {
        OccurrenceCard(
            painterImage = painterResource(R.drawable.ic_detail_empty_state),
            title = "Tytuł materiału",
            subtitle = "Podtytuł materiału",
            description = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.",
            onClick = NoOpLongTextClick(),
            onMoreClick = NoOpLongTextMoreClick()
        )
    }
}
