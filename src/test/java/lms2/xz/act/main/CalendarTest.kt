/*
 * Checks the home feed's exam reminder. Opening the main screen asks whether exams may go to the
 * calendar, and the answer is kept in the app's preferences. The tests read the host's calendar
 * rows, each a table name paired with its values, to see what the app inserted.
 */
package lms2.xz.act.main

import android.provider.CalendarContract
import java.text.SimpleDateFormat
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The exams of the home feed go to the phone's calendar, with a reminder, when the user allows it. */
class CalendarTest : JobTest() {

    /** The question not asked yet (the host's phone has a calendar and allows what the app asks). */
    @Before
    fun notAskedYet() {
        // Setting it to 0 before each test makes the main screen ask again, whatever an earlier
        // test left.
        App_v4.calendarDialogShowed = 0
    }

    /**
     * Keeps the values inserted into one table, in the order of the host's map.
     */
    private fun inserted(table: String) = host.calendar.rows.values.filter { it.first == table }.map { it.second }

    @Test
    fun anExamOfTheHomeFeedIsWrittenToTheCalendarWithItsReminder() {
        openMain().waitForActivity(MainActivity::class.java)
        host.waitFor("the calendar question") { host.find("是否允许将考试(含将来的考试)加入日历提醒") != null }
        host.tap("允许")
        val event = inserted("events").single()
        assertEquals("安全生产知识考试", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(3, event.getAsInteger(CalendarContract.Events.CALENDAR_ID))
        assertEquals(7, event.getAsInteger(CalendarContract.Events.ORIGINAL_ID))
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Start and end are parsed in the default time zone and compared as epoch millis.
        assertEquals(at.parse("2030-06-01 09:00:00")!!.time, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(at.parse("2030-06-01 10:00:00")!!.time, event.getAsLong(CalendarContract.Events.DTEND))
        // A single reminder row, set 15 minutes before the start.
        assertEquals(15, inserted("reminders").single().getAsInteger(CalendarContract.Reminders.MINUTES))
        assertTrue(App_v4.sp!!.getBoolean("exam_add_calendar", false))
    }

    @Test
    fun refusingLeavesTheCalendarAlone() {
        openMain().waitForActivity(MainActivity::class.java)
        host.waitFor("the calendar question") { host.find("拒绝") != null }
        host.tap("拒绝")
        assertTrue(inserted("events").isEmpty())
        // The default of true makes the check fail unless refusing stored false.
        assertFalse(App_v4.sp!!.getBoolean("exam_add_calendar", true))
    }
}
