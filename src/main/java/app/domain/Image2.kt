/*
 * Describes an image by a required type plus optional title, origin, url, dimensions and
 * description, with value equality over all seven fields; a null field matches only null.
 */
package app.domain

class Image2(
    val type: String,
    
    val title: String?,
    
    val origin: String?,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val description: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Image2) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (origin != other.origin) return false
        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (description != other.description) return false
        return true
    }
    
    /**
     * Each null field contributes 0, so an image with only type set hashes to type.hashCode()
     * times 31 to the sixth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "Image(type=$type, title=$title, origin=$origin, url=$url, width=$width, height=$height, description=$description)"
    }
}
