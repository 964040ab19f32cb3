/*
 * Makes logging.AnalyticsLogger available in app.logging under the same name.
 */
package app.logging

typealias AnalyticsLogger = logging.AnalyticsLogger
