/*
 * Occurrence kinds; the mappers fold UNRECOGNIZED into OccurrenceKind.OCCURRENCE.
 */
package app.epg.mapper

enum class OccurrenceType {
    OCCURRENCE,
    OCCURRENCE_VIDEO,
    UNRECOGNIZED;

    companion object
}
