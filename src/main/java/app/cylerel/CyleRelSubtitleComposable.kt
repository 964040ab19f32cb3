/*
 * Draws the title in h4 style only when isComingSoon is true; a null title draws as empty text.
 */
package app.cylerel

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.domain.OccurrenceDetail2

@Composable
internal fun CyleRelSubtitle(metadata: OccurrenceDetail2, isComingSoon: Boolean) {

    if (!isComingSoon) return
    Text(
        text = metadata.title ?: "",
        style = MaterialTheme.typography.h4
    )

}
