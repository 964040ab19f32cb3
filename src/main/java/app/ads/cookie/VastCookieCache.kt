package app.ads.cookie

/**
 * Keeps the cookie of the VAST host between decoder pages.
 */
interface VastCookieCache {
    fun getVastCookie(): String
    fun updateCookie(newCookie: String)
}
