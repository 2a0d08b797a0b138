/*
 * Converts and compares date strings with SimpleDateFormat and formats second counts as clock
 * text. Each method builds new formatters per call, so no formatter is shared between calls. Most
 * methods print a parse failure and return a fallback (0, null, the input or an empty string),
 * while getCustomDateTime2Long catches nothing.
 */
package edu.melvora.swant.util

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {

    /**
     * Returns 1 when time1 is later, -1 when it is earlier and 0 when they are equal. An empty
     * time1 against a non-empty time2 gives 1, and the reverse gives -1. Two empty strings or any
     * parse failure fall through to 0.
     */
    fun compareTime(time1: String?, time2: String?, timeFormat: String?): Int {
        if (TextUtils.isEmpty(time1) && !TextUtils.isEmpty(time2)){
            return 1
        }else if (!TextUtils.isEmpty(time1) && TextUtils.isEmpty(time2)){
            return -1
        }
        // A null timeFormat makes this constructor throw before the try block is reached.
        val simpleFormate = SimpleDateFormat(timeFormat)
        try {

            var time_1 = simpleFormate.parse(time1)
            var time_2 = simpleFormate.parse(time2)
            //这里如果time>time2，那么表示time比time2后
            return if (time_1.time > time_2.time) {
                //表示time已经在time2日期的之后了
                1
            } else if (time_1.time < time_2.time) {
                //表示time已经在time2日期的之前
                -1
            } else 0
            //等于表示我们传进来的时间是相同的
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    //把String类型变成Date类型
    fun getDate(time: String?): Date? {
        val format = SimpleDateFormat(yyyy_MM_dd_HH_mm_ss)
        try {
            // A null or literal "null" string gives the current time, and an unparseable string
            // gives null.
            return if (time == null || time == "null") {
                Date()
            } else {
                format.parse(time)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reparses a yyyy-MM-dd HH:mm:ss string into format. On a ParseException or a
     * NullPointerException the input string is returned unchanged.
     */
    fun getCustomDateTime(date: String?, format: String?): String? {
        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var simpleDateFormat = SimpleDateFormat(format)
        var res = date
        try {
            res = simpleDateFormat.format(format1.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e1: NullPointerException) {
            e1.printStackTrace()
        }

        return res
    }

    /**
     * Parses date with inputFormat and re-emits it with getFormat; a ParseException yields an
     * empty string instead of the input.
     */
    @JvmStatic
    fun getCustomDateTime(date: String?, getFormat: String?, inputFormat: String? ): String {
        val sim = SimpleDateFormat(inputFormat)

        val simpleDateFormat = SimpleDateFormat(getFormat
        )
        try {
            return simpleDateFormat.format(sim.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""

    }
    /**
     * Uses the same fixed input pattern as the two-argument getCustomDateTime.
     */
    @JvmStatic
    fun getCustomDateTime2Long(date: String?): Long {
        return getCustomDateTime2Long(date, "yyyy-MM-dd HH:mm:ss")
    }
    /**
     * Returns epoch milliseconds read in the device's default time zone. A parse failure
     * propagates to the caller as a ParseException.
     */
    @JvmStatic
    fun getCustomDateTime2Long(date: String?, inputFormat: String?  ): Long {
        val sim = SimpleDateFormat(inputFormat)

        return  sim.parse(date).time

    }


    /**
     * Formats a second count as mm:ss below one hour and as hh:mm:ss from one hour up, padding
     * each field to two digits without capping hours. For example, 75 gives 01:15, 3725 gives
     * 01:02:05 and 360000 gives 100:00:00.
     */
    @JvmStatic
    fun getTime(second: Int): String {
        return if (second < 10) {
            "00:0$second"
        } else if (second < 60) {
            "00:$second"
        } else if (second < 60*60) {
            val minute = second / 60
            val sec = second -  minute*60

            if (minute < 10) {
                if (sec >= 10) {
                    "0$minute:$sec"
                } else {
                    "0$minute:0$sec"
                }

            } else {
                if (sec >= 10) {
                    "$minute:$sec"
                } else {
                    "$minute:0$sec"
                }

            }
        } else {

            val hours = second / (60 * 60)
            // minute first holds the seconds left after whole hours. sec is taken from it before
            // it is divided down to minutes, so 3725 leaves 125, then sec 5 and minute 2.
            var minute = second - hours* 60*60
            val sec = minute % 60
            minute /= 60

            if (hours < 10) {
                if (minute < 10) {
                    if (sec >= 10) {
                        "0$hours:0$minute:$sec"
                    } else {
                        "0$hours:0$minute:0$sec"
                    }

                } else {
                    if (sec >= 10) {
                        "0$hours:$minute:$sec"
                    } else {
                        "0$hours:$minute:0$sec"
                    }

                }
            } else {
                if (minute < 10) {
                    if (sec >= 10) {
                        "${hours}:0$minute:$sec"
                    } else {
                        "${hours}:0$minute:0$sec"
                    }

                } else {
                    if (sec >= 10) {
                        "${hours}:$minute:$sec"
                    } else {
                        "${hours}:$minute:0$sec"
                    }

                }

            }

        }

    }


    /**
     * Today's date in the device's default time zone.
     */
    fun today(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(Date())
    }
}
