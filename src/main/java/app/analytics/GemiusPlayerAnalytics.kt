/*
 * Gives gemius.GemiusPlayerAnalytics the second name GemiusPlayerAnalytics in this package.
 */
package app.analytics

typealias GemiusPlayerAnalytics = gemius.GemiusPlayerAnalytics
