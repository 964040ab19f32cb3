package analytics.model

/**
 * What Gemius stream measurement is told about a programme; any part may be unknown.
 */
data class ProgramMetadata(
    val id: String?,
    val name: String?,
    val duration: Long?,
    val typology: String?,
    val series: String?,
    val transmissionChannel: String?,
)
