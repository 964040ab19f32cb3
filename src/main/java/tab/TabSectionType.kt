package tab

// Enum representing possible tab section categories for different types of content.
enum class TabSectionType {
    PEOPLES,                   // Represents the section for people
    OCCURRENCES,               // Represents the section for occurrences
    SEARCH,                    // Represents the generic search section
    /**
     * LOCAL and SEARCH_MOST_POPULAR are matched by no mapping branch, so such tabs map to null.
     */
    LOCAL,                     // Represents local content
    SEARCH_MOST_POPULAR,       // Represents the most popular search results
    SEARCH_PEOPLE_VIDEOS,      // Represents video content related to people search
    SEASON_VIDEOS,             // Represents videos related to seasons
    UNRECOGNIZED               // Represents an undefined or unrecognized tab type
}
