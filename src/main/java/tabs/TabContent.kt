package tabs

/**
 * A tab whose content is one paged list (occurrences or people).
 */
interface TabContent
