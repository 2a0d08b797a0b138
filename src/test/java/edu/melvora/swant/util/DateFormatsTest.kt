package edu.melvora.swant.util

import edu.melvora.swant.baselib.util.StrUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatsTest {

    @Test
    fun aTimeIsReadInItsFormatAndWrittenInAnother() {
        // as the event screens do before opening the time picker
        assertEquals("09", DateTimeUtils.getCustomDateTime("2024-03-05 09:07", HH, yyyy_MM_dd_HH_mm))
        // the default source format is a full timestamp
        assertEquals("2024-03-05", DateTimeUtils.getCustomDateTime("2024-03-05 09:07:30", yyyy_MM_dd))
        // a plan's or exam's time without seconds, as the server sends some, keeps its minutes
        assertEquals("2024/03/05 09:07", StrUtil.formatTime("2024-03-05 09:07"))
    }
}
