/*
 * Plain record of a program type's id, type string and title.
 */
package app.domain

data class ProgramType(
    val id: String,
    val type: String,
    val title: String,
)
