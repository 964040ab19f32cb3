/*
 * An adapter that passes each clicked Occurrence unchanged to onItemClick.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence

private class EpgItemForwarder(
    private val onItemClick: (Occurrence) -> Unit
) : (Occurrence) -> Unit {
    override fun invoke(epgItem: Occurrence) {
        onItemClick(epgItem)
    }
}
