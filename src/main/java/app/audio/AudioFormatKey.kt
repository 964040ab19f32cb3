/*
 * Holds an ExoPlayer Format with its group and format indices; data-class equality and hashing
 * compare all three.
 */
package app.audio

import com.google.android.exoplayer2.Format

data class AudioFormatKey(val groupIndex: Int, val formatIndex: Int, val format: Format) {
  override fun toString(): String =
    "AudioFormat(groupIndex=$groupIndex, formatIndex=$formatIndex, format=$format)"
}
