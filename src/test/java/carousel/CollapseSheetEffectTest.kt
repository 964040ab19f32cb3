package carousel

import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test

/** How far the collapsing header moves for the scroll it reports as used. */
class CollapseSheetEffectTest {
    @Test
    fun twoScrollsInOneFrameMoveTheHeaderByAllTheScrollTheyReportUsed() {
        val scope = TestScope()
        val header = CollapseSheetEffect(scope, initialMaxOffset = -100f)
        val used = header.onScroll(-30f) + header.onScroll(-30f)
        scope.testScheduler.advanceUntilIdle()
        assertEquals(-60f, used, 0f)
        assertEquals(-60f, header.currentOffset(), 0f)
    }
}
