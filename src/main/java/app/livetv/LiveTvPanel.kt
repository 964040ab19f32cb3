/*
 * Names the two panels the live TV screen can show.
 */
package app.livetv

enum class LiveTvPanel {
    PLAYER_SETTINGS,
    PROGRAM
}
