/*
 * Holds a cycle's id, optional logo image and title with value equality over all three, where logo
 * comparison defers to Image2.equals.
 */
package app.domain

class Cycle(
    val id: String,
    val imageLogo: Image2?,
    val title: String,
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cycle) return false
        
        if (id != other.id) return false
        if (imageLogo != other.imageLogo) return false
        if (title != other.title) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A missing logo contributes 0 to the hash.
        result = 31 * result + (imageLogo?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Cycle(id=$id, imageLogo=$imageLogo, title=$title)"
    }
}
