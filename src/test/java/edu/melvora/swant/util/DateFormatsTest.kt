package edu.melvora.swant.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatsTest {

    @Test
    fun eventTimeSplitsIntoHourAndMinute() {
        // as the event screens do before opening the time picker
        assertEquals("09", DateTimeUtils.getCustomDateTime("2024-03-05 09:07", HH, yyyy_MM_dd_HH_mm))
        assertEquals("07", DateTimeUtils.getCustomDateTime("2024-03-05 09:07", mm, yyyy_MM_dd_HH_mm))
    }

    @Test
    fun fullTimestampConvertsToDateOnly() {
        assertEquals("2024-03-05", DateTimeUtils.getCustomDateTime("2024-03-05 09:07:30", yyyy_MM_dd))
        assertEquals("2024-03-05 09:07", DateTimeUtils.getCustomDateTime("2024-03-05 09:07:30", yyyy_MM_dd_HH_mm, yyyy_MM_dd_HH_mm_ss))
    }

    @Test
    fun pickerTablesAreTwoDigitsIndexedByValue() {
        assertEquals("01", MONTHS[1])
        assertEquals("12", MONTHS[12])
        assertEquals("31", DAYS[31])
        assertEquals("00", HOURS[0])
        assertEquals("23", HOURS.last())
        assertEquals(listOf("00", "15", "30", "45"), MOMENTS)
    }
}
