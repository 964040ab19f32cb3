/*
 * Converts a data-layer Program into the domain PolicyViolation, copying scalar fields directly.
 * Image, programme type and cycle are converted only when non-null, and the cycle's logo goes
 * through the same image conversion.
 */
package program

import app.domain.Cycle
import app.domain.Image2
import app.domain.PolicyViolation
import app.domain.ProgramType
import pl.zalsavan.stream.data.model.Image
import pl.zalsavan.stream.data.model.Program

/**
 * The domain form of a programme; its image, type and cycle come along when present.
 */
fun Program.toProgramModel(): PolicyViolation = PolicyViolation(
    id = id,
    type = type,
    title = title,
    year = year,
    lang = lang,
    image = image?.toImage2(),
    programType = programType?.let { ProgramType(id = it.id, type = it.type, title = it.title) },
    cycle = cycle?.let { Cycle(id = it.id, imageLogo = it.logoImage?.toImage2(), title = it.title) },
    cmsId = cmsId,
)

/**
 * Field-for-field copy used for both the programme image and the cycle logo.
 */
private fun Image.toImage2(): Image2 = Image2(
    type = type,
    title = title,
    origin = origin,
    url = url,
    width = width,
    height = height,
    description = description,
)
