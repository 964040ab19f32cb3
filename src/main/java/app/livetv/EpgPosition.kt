/*
 * An enum whose only position value is EPG_IN_FUTURE.
 */
package app.livetv

enum class EpgPosition {
    EPG_IN_FUTURE,
}
