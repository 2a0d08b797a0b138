/*
 * Writes events with reminders into the system calendar through the CalendarContract content
 * provider, under a local calendar account that this object creates itself. addCalendarEvent gets
 * a calendar id from checkAndAddCalendarAccount, which asks checkCalendarAccount and falls back to
 * addCalendarAccount. It then inserts the event and a reminder row keyed by the new event's id.
 * Each event stores a caller-supplied action id in ORIGINAL_ID, which unAddedItem and the first
 * deleteCalendarEvent overload read back. No state is kept between calls: each method goes to the
 * provider afresh, and each public method returns early when context is null.
 */
package edu.melvora.swant.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import edu.melvora.swant.common.bean.IDAble
import java.util.Calendar
import java.util.TimeZone

object CalendarReminderUtils {
    /**
     * These constants describe the app's own calendar. ACCOUNT_NAME and ACCOUNT_TYPE are the key
     * for the account lookup and both delete queries, so changing either leaves existing calendars
     * and events out of reach of this code.
     */
    private const val CALENDARS_NAME = "lms2.xz.act"
    private const val CALENDARS_ACCOUNT_NAME = "日程助手"
    private const val CALENDARS_ACCOUNT_TYPE = "calendar.example"
    private const val CALENDARS_DISPLAY_NAME = "考试"


    /**
     * Raw provider URIs for the calendars, events and reminders tables, the same tables that
     * CalendarContract's CONTENT_URI constants address.
     */
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @param context 上下文
     * @return 获取日历账户的id
     */
    private fun checkAndAddCalendarAccount(context: Context): Int? {
        // checkCalendarAccount can itself insert a calendar when no row matches. It yields -1 only
        // when the query returns no cursor, an exception is thrown, or that inner insert fails.
        var oldId = checkCalendarAccount(context)
        if (oldId != null && oldId >= 0) {
            return oldId
        } else {
            // On -1 another insert is tried, and when it gives an id the calendar is looked up
            // again by account rather than using addId directly.
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                oldId = checkCalendarAccount(context)
                return oldId
            } else {
                // -1 makes addCalendarEvent return without inserting anything.
                return -1
            }
        }
    }

    /**
     * 检查是否存在日历账户
     *
     * @param context 上下文
     * @return 日历账户id, -1代表没有账户
     */
    private fun checkCalendarAccount(context: Context): Int? {
        // The selection filters on account name and type only, and a null cursor maps straight to
        // -1.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null,
                "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null)
                ?: return -1
        // cursor.use closes the cursor on every exit, including the returns inside the try block.
        cursor.use { c ->
            try {
                val count = c.count
                // The first row's _ID is returned; only calendars of the app's own account are
                // queried.
                if (count > 0) {
                    c.moveToFirst()
                    val columnIndex = c.getColumnIndex(CalendarContract.Calendars._ID)
                    if (columnIndex >= 0) { //TODO 表里面没有读到对应的id列，则不加
                        return c.getInt(columnIndex)
                    }
                }
                // The loop starts from the cursor's current position. With rows present it
                // continues after the first row and also requires the display name to match.
                while (c.moveToNext()) {
                    val calendarDisplayNameIndex = c.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                    val accountNameIndex = c.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                    if (c.getString(calendarDisplayNameIndex) == CALENDARS_DISPLAY_NAME && c.getString(accountNameIndex) == CALENDARS_ACCOUNT_NAME) {
                        val columnIndex = c.getColumnIndex(CalendarContract.Calendars._ID)
                        if (columnIndex >= 0) {//TODO 表里面没有读到对应的id列，则不加
                            return c.getInt(columnIndex)
                        }
                    }
                }
                // With no matching row a calendar is inserted and its Long id is narrowed to Int,
                // so this check also creates the account.
                return addCalendarAccount(context).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown during the scan yields -1.
                return -1
            }
        }
    }

    /**
     * 添加日历账户
     *
     * @param context 上下文
     * @return 日历账户id，-1代表添加失败
     */
    private fun addCalendarAccount(context: Context): Long {
        // The calendar's time zone is the device default at the moment of insertion.
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        // Owner access together with VISIBLE and SYNC_EVENTS set to 1 lets events be written into
        // this calendar and shown.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri = Uri.parse(CALENDER_URL)
        // The provider accepts a new calendar only from a sync adapter caller, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build()

        // A null insert result maps to -1; otherwise the id is parsed from the last path segment
        // of the returned URI.
        val result = context.contentResolver.insert(calendarUri, value) ?: return -1
        return ContentUris.parseId(result)
    }

    /**
     * 添加日历事件
     *
     * @param context   上下文
     * @param title     事件标题
     * @param startTime 事件开始时间戳
     * @param endTime   事件结束时间戳
     */
    fun addCalendarEvent(context: Context?, actionId: Int, title: String?, description: String?, startTime: Long, endTime: Long) {
        if (context == null) {
            return
        }
        // 获取日历账户id
        val calId = checkAndAddCalendarAccount(context)
        // Only a negative id aborts; a null id passes this check.
        if (calId != null && calId < 0) {
            // 获取账户id失败直接返回，添加日历事件失败
            return
        } else {
            // 添加日历事件
            val mCalendar = Calendar.getInstance()
            // Round-tripping through Calendar leaves the values unchanged: start equals startTime
            // and end equals endTime, both in epoch milliseconds.
            mCalendar.timeInMillis = startTime
            val start = mCalendar.time.time
            mCalendar.timeInMillis = endTime
            val end = mCalendar.time.time
            val event = ContentValues()
            event.put(CalendarContract.Events.CALENDAR_ID, calId)
            // unAddedItem and deleteCalendarEvent(context, original_id) find events by this
            // ORIGINAL_ID value.
            event.put(CalendarContract.Events.ORIGINAL_ID, actionId)//原来id TODO 根据业务修改
            event.put(CalendarContract.Events.TITLE, title)
            event.put(CalendarContract.Events.DESCRIPTION, description)
            event.put(CalendarContract.Events.DTSTART, start)
            event.put(CalendarContract.Events.DTEND, end)
            event.put(CalendarContract.Events.HAS_ALARM, 1)//设置有闹钟提醒
            // The event time zone is a fixed zone id, independent of the calendar's zone, which
            // comes from the device default.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")

            //插入日历事件
            val newEvent = context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event) ?: return
            //事件提醒的设定
            val values = ContentValues()
            // The reminder is linked to the event through the id parsed from the insert URI. When
            // the event insert returns null, no reminder is written.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            // 提前minutes分钟有提醒
            values.put(CalendarContract.Reminders.MINUTES, 15)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // The result of the reminder insert is not checked.
            context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
        }
    }
    /**
     * Returns the items whose getID() matches no ORIGINAL_ID in the events table, or null when
     * context is null or the query gives no cursor. All events are queried without an account
     * filter, so ids stored by other calendars also count. For example, ids 3, 7 and 9 against
     * events holding 7 return the items with 3 and 9.
     */
    fun <T: IDAble> unAddedItem(context: Context?,data: ArrayList<T>):List<T>?{
        val idArr: IntArray = IntArray(data.size)
        val finalIdArr: ArrayList<Int> = ArrayList()
        if (context == null) {
            return null
        }
        for ((index, item) in data.withIndex()) {
            idArr[index] = item?.getID()!!
        }
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
                ?: return null
        cursor.use { c ->
            val count = c.count
            if (count > 0) {
                c.moveToFirst()
                val originIdIndex = c.getColumnIndex(CalendarContract.Events.ORIGINAL_ID)
                while (!c.isAfterLast) {

                    var originId = c.getInt(originIdIndex)//获取原来的id

                    // finalIdArr may collect the same id more than once; the final filter only
                    // tests membership.
                    if (idArr.contains(originId)) {
                        finalIdArr.add(originId)
                    }
                    c.moveToNext()
                }
            }
        }
        return data.filter { finalIdArr.contains(it?.getID()).not() }
    }

    /**
     * Deletes every event in the app's calendar account whose ORIGINAL_ID equals original_id, not
     * just the first match.
     */
    fun deleteCalendarEvent(context: Context?, original_id : Int) {
        if (context == null) {
            return
        }
        // Only events of the app's own account are scanned, so events with the same ORIGINAL_ID in
        // other calendars are kept.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null,
                "${CalendarContract.Events.ACCOUNT_NAME} = ? AND ${CalendarContract.Events.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null)
                ?: return
        cursor.use { c ->
            val count = c.count
            if (count > 0) {
                c.moveToFirst()
                val originIdIndex = c.getColumnIndex(CalendarContract.Events.ORIGINAL_ID)
                while (!c.isAfterLast) {

                    var originId = c.getInt(originIdIndex)//获取原来的id

                    if (original_id == originId) {
                        val eventIdIndex = c.getColumnIndex(CalendarContract.Events._ID)
                        val eventId = c.getInt(eventIdIndex)//获取本机的id
                        // Each match is deleted singly by its _ID appended to the events URI.
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        // Only a -1 row count stops the scan; any other count, 0 included, lets it
                        // continue to later matches.
                        if (rows == -1) { //事件删除失败
                            return
                        }
                    }
                    c.moveToNext()
                }
            }
        }
    }

    /**
     * Deletes every event of the app's account whose TITLE equals title exactly. An empty title
     * deletes nothing, because the check at the match fails for every row.
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        if (context == null) {
            return
        }
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null,
                "${CalendarContract.Events.ACCOUNT_NAME} = ? AND ${CalendarContract.Events.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null)
                ?: return
        cursor.use { c ->
            val count = c.count
            if (count > 0) {
                c.moveToFirst()
                val titleIndex = c.getColumnIndex(CalendarContract.Events.TITLE)
                while (!c.isAfterLast) {

                    // time holds the row's TITLE value, which is compared with the requested
                    // title.
                    var time = c.getString(titleIndex)

                    if (!TextUtils.isEmpty(title) && title == time) {
                        val eventIdIndex = c.getColumnIndex(CalendarContract.Events._ID)
                        val eventId = c.getInt(eventIdIndex)//获取本机的id
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) { //事件删除失败
                            return
                        }
                    }
                    c.moveToNext()
                }
            }
        }
    }

}
