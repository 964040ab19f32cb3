/*
 * Holds the proxy URL used for Widevine license requests.
 */
package player.model

data class WidevineDrm(
    val widevineProxyUrl: String,
)
