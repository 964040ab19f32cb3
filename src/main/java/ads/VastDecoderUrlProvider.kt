package ads

/**
 * Gives the address of the page that turns a VAST tag into a playable VAST document.
 */
interface VastDecoderUrlProvider {

    fun provideUrl(): String

    object Default : VastDecoderUrlProvider {
        override fun provideUrl(): String =
            "https://cdn.example/files/player/vast-transformer/1.29.0/vast-webview.html"
    }
}
