package tab

// Enum representing the available list display types for tabs.
enum class TabListType {
    LIST_CAST,      // List of cast members
    LIST_CREATOR,   // List of content creators
    LIST_VIDEO,     // List of video content
    LIST_TEXT,      // List of text-based items
    /**
     * Mapped to no tab at all, the same as LIST_TEXT.
     */
    UNRECOGNIZED    // Represents an undefined or unrecognized list type
}
