/*
 * Makes SessionManager2 another name for this package's SessionManager.
 */
package session

typealias SessionManager2 = SessionManager
