/*
 * PeopleTab names the PeopleListTab case of tabs.TabItem; both are one type.
 */
package app.model

typealias PeopleTab = tabs.TabItem.PeopleListTab
