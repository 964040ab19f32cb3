/*
 * Holds a category's four string fields with value equality: two instances are equal, and hash
 * alike, only when id, type, title and categoryType all match.
 */
package app.domain

class Category2(
    val id: String,
    val type: String,
    val title: String,
    val categoryType: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category2) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (categoryType != other.categoryType) return false
        return true
    }
    
    /**
     * Folds the four field hashes with multiplier 31 in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + categoryType.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Category(id=$id, type=$type, title=$title, categoryType=$categoryType)"
    }
}
