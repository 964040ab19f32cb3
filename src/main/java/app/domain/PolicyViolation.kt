package app.domain

/**
 * The programme an occurrence belongs to (the domain form of data.model.Program). Only type is
 * always set.
 */
data class PolicyViolation(
    val id: String?,
    val type: String,
    val title: String?,
    val year: Int?,
    val lang: String?,
    val image: Image2?,
    val programType: ProgramType?,
    val cycle: Cycle?,
    val cmsId: Long?,
)
