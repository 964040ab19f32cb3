package tabs

/**
 * A tab of a program page or a search result: a [TabItem] with a title.
 */
interface Tab
