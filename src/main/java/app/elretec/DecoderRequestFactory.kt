/*
 * Holds the context, the decoder URL provider and a cookie store typed as VastCookieCache. It
 * creates no request itself: decoderRequest starts null and is only a settable slot.
 */
package app.elretec

import android.content.Context
import app.ads.cookie.VastCookieCache
import app.ads.cookie.VastCookieStore
import ads.VastDecoderUrlProvider

class DecoderRequestFactory(val context: Context, vastDecoderUrlProvider: VastDecoderUrlProvider.Default, cookieStore: VastCookieStore) {
    val urlProvider: VastDecoderUrlProvider = vastDecoderUrlProvider
    val cookieCache: VastCookieCache = cookieStore
    var decoderRequest: DecoderRequest? = null
}
