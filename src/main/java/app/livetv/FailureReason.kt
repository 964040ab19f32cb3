/*
 * Makes EpgPosition usable under the name FailureReason; both name one type.
 */
package app.livetv

typealias FailureReason = EpgPosition
