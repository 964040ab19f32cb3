/*
 * The two kinds of occurrence, plain and video, used by occurrence details.
 */
package app.domain

enum class OccurrenceType {
    OCCURRENCE,
    OCCURRENCE_VIDEO,
}
