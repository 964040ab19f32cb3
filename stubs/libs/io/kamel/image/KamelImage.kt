// Stand-in for Kamel (io.kamel:kamel-image, not served): the two members the station card calls,
// loading the picture with Coil, which is served.
package io.kamel.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

/**
 * A painter that loads [data] (a URL) in the background and draws it once loaded. As Kamel, it
 * loads the picture at its own size as soon as it is composed, not after a first draw.
 */
@Composable
fun asyncPainterResource(data: Any): Painter = rememberAsyncImagePainter(
    model = ImageRequest.Builder(LocalContext.current).data(data).size(Size.ORIGINAL).build(),
)

/**
 * Draws [resource] as an image.
 */
@Composable
fun KamelImage(
    resource: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Image(painter = resource, contentDescription = contentDescription, modifier = modifier)
}
