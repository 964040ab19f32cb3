package events

/**
 * A listener for app-level events that the playback controller can hold.
 */
interface AppEventListener
