/*
 * SystemNavigator in the navigation package names session.SessionCallback directly.
 */
package navigation

typealias SystemNavigator = session.SessionCallback
