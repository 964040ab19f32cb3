/*
 * Accepts an AudioFormatKey and ignores it; invoke has an empty body.
 */
package app.ui.dialog

import app.audio.AudioFormatKey

object ItemIgnoringLambda : (AudioFormatKey) -> Unit {
    override fun invoke(key: AudioFormatKey) {
    }
}
