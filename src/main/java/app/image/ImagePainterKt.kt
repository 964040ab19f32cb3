package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transition.CrossfadeTransition
import coil.transition.Transition

/**
 * Builds a request for the given data and returns a painter remembered across recompositions.
 */
@Composable
fun rememberImagePainter(
    data: String?,
    placeholder: Int? = null,
    crossfade: Boolean = true,
    crossfadeMillis: Int = 300,
): AsyncImagePainter {
  val context = LocalContext.current

  val imageRequestBuilder = ImageRequest.Builder(context)

  // Set the data for the image request
  imageRequestBuilder.data(data)

  // Set the scale option
  imageRequestBuilder.scale(Scale.FILL)

  // Use the given resource as placeholder, error and fallback image
  placeholder?.let {
    // The one resource is shown while loading and also when the load fails.
    imageRequestBuilder.placeholder(it)
    imageRequestBuilder.error(it)
    imageRequestBuilder.fallback(it)
  }

  // Set the crossfade option if specified
  if (crossfade) {
    // A non-positive duration turns the transition off; with crossfade false the builder keeps its
    // default transition.
    imageRequestBuilder.transitionFactory(
        if (crossfadeMillis > 0) CrossfadeTransition.Factory(crossfadeMillis)
        else Transition.Factory.NONE)
  }
  // Build the image request
  val imageRequest = imageRequestBuilder.build()

  // Fit scaling and low filter quality are fixed here, and callers cannot change them.
  return rememberAsyncImagePainter(
      imageRequest,
      transform = AsyncImagePainter.DefaultTransform,
      onState = null,
      contentScale = ContentScale.Fit,
      filterQuality = FilterQuality.Low)
}
