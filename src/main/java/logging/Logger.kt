/*
 * Logger is another name for AnalyticsLogger, the same logging object.
 */
package logging

typealias Logger = AnalyticsLogger
