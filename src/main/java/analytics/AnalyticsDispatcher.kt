/*
 * Gives app.analytics2.CompositeAnalytics the second name AnalyticsDispatcher in this package.
 */
package analytics

typealias AnalyticsDispatcher = app.analytics2.CompositeAnalytics
