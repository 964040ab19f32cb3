/*
 * Makes ExternalNavigator another name for this package's SessionCallback.
 */
package session

typealias ExternalNavigator = SessionCallback
