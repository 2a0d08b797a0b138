package lms2.xz.act.main

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The exams of the home feed go to the phone's calendar, with a reminder, when the user allows it. */
class CalendarTest : JobTest() {

    /** The phone's calendar: one calendar (id 3); it keeps the rows written to it. */
    class Calendar : ContentProvider() {
        val rows = ArrayList<Pair<String, ContentValues>>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            if (uri.lastPathSegment == "calendars") MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf<Any>(3)) }
            else MatrixCursor(arrayOf(CalendarContract.Events._ID, CalendarContract.Events.ORIGINAL_ID))
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(uri.lastPathSegment!! to ContentValues(values))
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private lateinit var calendar: Calendar

    /** A phone with a calendar, calendar permissions held, and the question not asked yet. */
    @Before
    fun phoneWithACalendar() {
        App_v4.calendarDialogShowed = 0
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        calendar = Robolectric.setupContentProvider(Calendar::class.java, "com.android.calendar")
    }

    private fun inserted(table: String) = calendar.rows.filter { it.first == table }.map { it.second }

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
        assertEquals(at.parse("2030-06-01 09:00:00")!!.time, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(at.parse("2030-06-01 10:00:00")!!.time, event.getAsLong(CalendarContract.Events.DTEND))
        assertEquals(15, inserted("reminders").single().getAsInteger(CalendarContract.Reminders.MINUTES))
        assertTrue(App_v4.sp!!.getBoolean("exam_add_calendar", false))
    }

    @Test
    fun refusingLeavesTheCalendarAlone() {
        openMain().waitForActivity(MainActivity::class.java)
        host.waitFor("the calendar question") { host.find("拒绝") != null }
        host.tap("拒绝")
        assertTrue(inserted("events").isEmpty())
        assertFalse(App_v4.sp!!.getBoolean("exam_add_calendar", true))
    }
}
