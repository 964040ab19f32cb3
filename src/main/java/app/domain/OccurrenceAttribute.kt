/*
 * Lists restriction flags an occurrence can carry; isAvailableFor acts on InternetStreamDisabled
 * and CatchUpDisabled.
 */
package app.domain

enum class OccurrenceAttribute{
    OTSStreamDisabled,
    GEOBlockPolandOnly,
    InternetStreamDisabled,
    TimeShiftDisabled,
    CatchUpDisabled,
    StartOverDisabled,
}
