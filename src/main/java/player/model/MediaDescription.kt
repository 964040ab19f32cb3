/*
 * Display metadata for a media item: title, optional subtitle and image, live flag.
 */
package player.model

data class MediaDescription(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val isLive: Boolean,
)
