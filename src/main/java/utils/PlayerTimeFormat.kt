package utils

import java.util.Formatter
import java.util.Locale

/**
 * The buffer and formatter that ExoPlayer's Util.getStringForTime writes player times with.
 */
val formatBuilder = StringBuilder()

val formatter = Formatter(formatBuilder, Locale.getDefault())
