/*
 * Adapts a one-argument occurrence callback to a two-argument one by adding the title of the block
 * it was built with.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.DomainBlock
import domain.Occurrence

class CuMainOccurrenceActionHandler(
    private val onOccurrenceAction: (occurrence: Occurrence, driverTitle: String) -> Unit,
    private val selection: DomainBlock,
) : (@JvmSuppressWildcards Occurrence) -> Unit {
    override fun invoke(occurrence: Occurrence) {
        // selection must be a DomainBlock.DriverBlock2. Any other block makes this cast throw
        // ClassCastException on every call.
        onOccurrenceAction(occurrence, (selection as DomainBlock.DriverBlock2).title)
    }
}
