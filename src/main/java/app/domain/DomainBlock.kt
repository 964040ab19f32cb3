/*
 * Defines the closed set of content blocks: a titled list of occurrences, or a titled block built
 * around one driver occurrence. Both compare by id, title and their occurrence payload, so
 * equality ultimately rests on Occurrence2.equals.
 */
package app.domain

/**
 * Sealed base class representing a domain block with a title.
 */
sealed class DomainBlock {
    
    /**
     * Equal only when items holds equal occurrences in the same order; two empty lists with
     * matching id and title are equal.
     */
    class OccurrencesBlock2(val title : String, val id : Int, val items : List<Occurrence2>): DomainBlock() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OccurrencesBlock2) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (items != other.items) return false
            return true
        }
        /**
         * The Int id seeds the hash directly, and items.hashCode() combines every element's
         * Occurrence2 hash, so hashing walks the whole list.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }
        override fun toString(): String {
            return "OccurrencesBlockDomainModel(id=$id, title=$title, items=$items)"
        }
    }
    
    class DriverBlock2(
        val id: Int,
        val title: String,
        val driverItem: Occurrence2,
    ) : DomainBlock() {
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DriverBlock2) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (driverItem != other.driverItem) return false
            return true
        }
        
        /**
         * Mixes the same three fields that equals compares, keeping equal blocks on equal hashes.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + driverItem.hashCode()
            return result
        }
        
        override fun toString(): String {
            return "DriverBlockDomainModel(id=$id, title=$title, driverItem=$driverItem)"
        }
    }
}
