package carousel

import qh.d0_2

class StateFromList(private val source: d0_2) : Function1<List<Float>, CollapseSheetEffect> {
    override fun invoke(it: List<Float>): CollapseSheetEffect {
        // restore current offset and max offset from list
        val savedAnchor = it[0]
        val savedOffset = it[1]
        return CollapseSheetEffect(source, savedAnchor, savedOffset)
    }
}
