/*
 * OccurrenceTab names the OccurrenceListTab case of tabs.TabItem; both are one type.
 */
package app.model

typealias OccurrenceTab = tabs.TabItem.OccurrenceListTab
