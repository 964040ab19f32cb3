/*
 * Makes app.deeplink.DynamicLinkParser usable in package deeplink as DynamicLinkGenerator.
 */
package deeplink

typealias DynamicLinkGenerator = app.deeplink.DynamicLinkParser
