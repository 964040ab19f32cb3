package vast

/**
 * A VAST decode request: the decoder page to load, the VAST tag URL, the content duration in
 * seconds and the GDPR consent string.
 */
data class Vast2(
    val first: String,
    val second: String,
    val third: Long?,
    val fourth: String? = null,
)
