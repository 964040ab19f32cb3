/*
 * Gives logging.AnalyticsLogger the second name AnalyticsLogger in this package.
 */
package app.analytics

typealias AnalyticsLogger = logging.AnalyticsLogger
