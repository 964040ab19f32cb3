/*
 * Lists the stream kinds that VideoMetadataMapper derives from an occurrence's type and liveness.
 */
package app.analytics2

enum class StreamType {
    CATCHUP,
    VOD,
    LIVE
}
