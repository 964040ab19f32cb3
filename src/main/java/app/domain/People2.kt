/*
 * Describes one person entry; only the id is required, and toString labels it People.
 */
package app.domain

data class People2(
    val id: String,
    val name: String?,
    val type: String?,
    val description: String?,
    val image: Image2?,
) {

    override fun toString(): String =
        "People(id=$id, name=$name, type=$type, description=$description, image=$image)"
}
