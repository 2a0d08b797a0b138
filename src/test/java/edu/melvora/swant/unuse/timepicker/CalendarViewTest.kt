package edu.melvora.swant.unuse.timepicker

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarViewTest {

    @Test
    fun aMonthIsLaidOutFromItsFirstWeekdayAfterTheMonthBefore() {
        val view = CalendarView(RuntimeEnvironment.getApplication())
        // weeks start on Sunday (en-US): 1 March 2026 is a Sunday, after a February of 28 days
        view.setMonth(2026, Calendar.MARCH)
        assertEquals(listOf(0, 31, 28, Calendar.MARCH), listOf(view.preCount, view.count, view.lastMax, view.month))
        // 1 May 2026 is a Friday, after an April of 30 days
        view.setMonth(2026, Calendar.MAY)
        assertEquals(listOf(5, 31, 30, Calendar.MAY), listOf(view.preCount, view.count, view.lastMax, view.month))
        assertEquals(42, view.itemCount)
    }
}
