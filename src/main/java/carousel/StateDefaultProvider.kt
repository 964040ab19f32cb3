package carousel

import qh.d0_2

class StateDefaultProvider(private val source: d0_2) : Function0<CollapseSheetEffect> {
    /**
     * Zero keeps the header unshifted until layout recomputes the max offset.
     */
    override fun invoke(): CollapseSheetEffect {
        // default state for fresh start, no offset and anchor by default
        return CollapseSheetEffect(source, 0F, 0F)
    }
}
