/*
 * Renders, as a composable lambda, an image whose source is the given text, loaded through
 * rememberImagePainter. The image fills its box inset by 8 dp on every side and is scaled with
 * Fit, so it keeps its aspect ratio without cropping.
 */
package app.broadcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image.rememberImagePainter

class LabelContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = rememberImagePainter(text),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
