package exceptions

import app.errors.PlayerSetupException

/**
 * None of the listed formats is HLS, DASH, MP4 or Smooth Streaming.
 */
class UnsupportedVideoSourceException : PlayerSetupException("Unsupported video source")
