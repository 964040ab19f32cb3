/*
 * Pairs a label string resource id and an icon drawable resource id, exposed as description and
 * icon, with value equality over both integers.
 */
package app.domain

class ContentTag(
    labelRes: Int,
    iconRes: Int,
) {
    /** The label's string resource. */
    val description: Int = labelRes

    /** The icon's drawable resource. */
    val icon: Int = iconRes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentTag) return false
        
        if (description != other.description) return false
        if (icon != other.icon) return false
        
        return true
    }
    
    /**
     * Both ids are already Ints, so they are combined directly with multiplier 31 without calling
     * hashCode.
     */
    override fun hashCode(): Int {
        var result = description
        result = 31 * result + icon
        return result
    }
    
    override fun toString(): String {
        return "ContentTag(description=$description, icon=$icon)"
    }
}
