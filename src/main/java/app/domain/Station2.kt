/*
 * Describes the station attached to occurrences. Its id, type and code are required, while the
 * name, the three images, the background colour value and the stream type may be null. toString
 * labels the output Station.
 */
package app.domain

data class Station2(
    val id: String,
    val type: String,
    val name: String?,
    val image: Image2?,
    val imageSquare: Image2?,
    val playerPlaceholder: Image2?,
    val code: String,
    val backgroundColor: Int?,
    val streamType: StationStreamType?,
) {

    override fun toString(): String =
        "Station(id=$id, type=$type, name=$name, image=$image, imageSquare=$imageSquare" +
            ", playerPlaceholder=$playerPlaceholder, code=$code, backgroundColor=$backgroundColor" +
            ", streamType=$streamType)"
}
