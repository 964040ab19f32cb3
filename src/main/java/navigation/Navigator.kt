/*
 * Navigator names SystemNavigator, which names session.SessionCallback: one type.
 */
package navigation

typealias Navigator = SystemNavigator
