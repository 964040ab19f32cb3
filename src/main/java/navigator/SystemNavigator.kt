/*
 * SystemNavigator here also names session.SessionCallback, matching the navigation package's
 * alias.
 */
package navigator

typealias SystemNavigator = session.SessionCallback
