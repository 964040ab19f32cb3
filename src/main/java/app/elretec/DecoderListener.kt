/*
 * Callbacks for one decoder run: a result string, or a failure.
 */
package app.elretec

interface DecoderListener {
    fun onData(url: String)
    fun onError()
}
