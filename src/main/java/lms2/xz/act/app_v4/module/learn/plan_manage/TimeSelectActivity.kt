/*
 * Lets the user pick a day on a calendar view and, unless the requested format is date-only, an
 * hour and a quarter-hour minute on two wheels, then hands the result back to the calling
 * activity. onCreate copies the intent extras into the fields, sets the calendar bounds and the
 * wheels, and installs listeners that write the picked day, hour and minute into date, hour and
 * min. onClick joins those three fields into "date hour:min", checks the string against
 * select_start and select_end, and returns it under the "data" extra with RESULT_OK. The companion
 * helpers build dash-separated timestamp strings from a Calendar and compare two such strings.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valvabex.zhaowei.widget.Toasty
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.DAYS
import edu.melvora.swant.util.HOURS
import edu.melvora.swant.util.MOMENTS
import edu.melvora.swant.util.MONTHS
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm
import java.text.SimpleDateFormat
import java.util.Calendar
import lms2.xz.act.app_v4.adapter.WheelAdapter
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityTimeSelectBinding

class TimeSelectActivity : Activity(), View.OnClickListener {
    /**
     * When true, a choice equal to select_start or select_end is accepted; when false, equality is
     * rejected too, both in the calendar listener and in onClick.
     */
    var canEqual: Boolean = true//能否相等
    var format: String = yyyy_MM_dd_HH_mm//时间格式
    var date: String = ""//选择的是哪一天
    /**
     * Both bounds are optional; an empty string skips that check.
     */
    var select_start: String = ""//选择开始时间
    var select_end: String = ""//选择结束时间
    var min_date: String = ""//最小日期（小于此时间会空白）
    var max_date: String = ""//最大日期（大于此时间会空白）
    /**
     * hour and min are text pieces joined into the result; min is rounded down to a multiple of 15
     * in onCreate so it matches a wheel entry.
     */
    var hour: String = "00"//选择的小时数
    var min: String = "00"//选择的分钟数

    lateinit var binding: ActivityTimeSelectBinding

    companion object {
        //定义当前天
        fun TODAY(): String {
            // MONTHS and DAYS are indexed by the 1-based month and by the day of month, so
            // Calendar.MONTH, which counts from 0, gets 1 added first.
            val calendar: Calendar = Calendar.getInstance()
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    MONTHS[calendar.get(Calendar.MONTH).plus(1)] + "-" +
                    DAYS[calendar.get(Calendar.DATE)]
        }

        //定义当前时间
        fun NOW(): String {
            val calendar = Calendar.getInstance()
            // A single-digit minute is replaced by the HOURS entry at that index, the same table
            // used for the hour field, while a two-digit minute is kept as it is; NEXT_HOUR,
            // OR_SO_HOUR and NEXT_MONTH repeat this step.
            var min = calendar.get(Calendar.MINUTE).toString()
            min = if (1 == min.length) {
                HOURS[calendar.get(Calendar.MINUTE)]
            } else {
                min
            }
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    MONTHS[calendar.get(Calendar.MONTH).plus(1)] + "-" +
                    DAYS[calendar.get(Calendar.DATE)] + " " +
                    HOURS[calendar.get(Calendar.HOUR_OF_DAY)] + ":" + min
        }

        //定义之前的一个小时
        fun BEFORE_HOUR(): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR, -1)
            // Unlike the other helpers, the fields are joined as raw numbers without table
            // lookups, so a month of 3 or a minute of 5 appears as "3" or "5" rather than through
            // MONTHS or HOURS.
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    calendar.get(Calendar.MONTH).plus(1) + "-" +
                    calendar.get(Calendar.DATE) + " " +
                    calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                    calendar.get(Calendar.MINUTE)
        }

        //定义之后的一个小时
        fun NEXT_HOUR(): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR, 1)
            var min = calendar.get(Calendar.MINUTE).toString()
            min = if (1 == min.length) {
                HOURS[calendar.get(Calendar.MINUTE)]
            } else {
                min
            }
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    MONTHS[calendar.get(Calendar.MONTH).plus(1)] + "-" +
                    DAYS[calendar.get(Calendar.DATE)] + " " +
                    HOURS[calendar.get(Calendar.HOUR_OF_DAY)] + ":" + min
        }

        //定义之后的任意小时
        fun OR_SO_HOUR(str: String, hour: Int): String {
            // The input must parse with yyyy_MM_dd_HH_mm; otherwise SimpleDateFormat.parse throws,
            // and since nothing here catches it, the exception reaches the caller.
            val sdf = SimpleDateFormat(yyyy_MM_dd_HH_mm)
            val date = sdf.parse(str)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar.add carries overflow into the day, month and year, so adding 3 hours to
            // 23:30 lands on 02:30 of the next day.
            calendar.add(Calendar.HOUR, hour)
            var min = calendar.get(Calendar.MINUTE).toString()
            min = if (1 == min.length) {
                HOURS[calendar.get(Calendar.MINUTE)]
            } else {
                min
            }
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    MONTHS[calendar.get(Calendar.MONTH).plus(1)] + "-" +
                    DAYS[calendar.get(Calendar.DATE)] + " " +
                    HOURS[calendar.get(Calendar.HOUR_OF_DAY)] + ":" + min
        }

        //定义下个月的这个时候
        fun NEXT_MONTH(): String {
            val calendar = Calendar.getInstance()
            // The month is advanced before the extra hour, and Calendar.add clamps the day, so
            // starting on the 31st of a month followed by a 30-day month gives the 30th.
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.HOUR, 1)
            var min = calendar.get(Calendar.MINUTE).toString()
            min = if (1 == min.length) {
                HOURS[calendar.get(Calendar.MINUTE)]
            } else {
                min
            }
            return calendar.get(Calendar.YEAR).toString() + "-" +
                    MONTHS[calendar.get(Calendar.MONTH).plus(1)] + "-" +
                    DAYS[calendar.get(Calendar.DATE)] + " " +
                    HOURS[calendar.get(Calendar.HOUR_OF_DAY)] + ":" + min
        }

        //判断一个时间是不是大于另一个
        fun THAN_MAGNITUDE(front: String, queen: String): Boolean {
            // Fields are compared from year down to minute and the first unequal one decides, so
            // equal times give false; the 0-based MONTH field still orders correctly. Any parse
            // failure is caught and also yields false.
            return try {
                val frontSDF = SimpleDateFormat(yyyy_MM_dd_HH_mm)
                val queenSDF = SimpleDateFormat(yyyy_MM_dd_HH_mm)
                val fronDate = frontSDF.parse(front)
                val queenDate = queenSDF.parse(queen)
                val frontCal = Calendar.getInstance()
                val queenCal = Calendar.getInstance()
                frontCal.time = fronDate
                queenCal.time = queenDate
                if (frontCal.get(Calendar.YEAR) != queenCal.get(Calendar.YEAR)) {
                    frontCal.get(Calendar.YEAR) > queenCal.get(Calendar.YEAR)
                } else if (frontCal.get(Calendar.MONTH) != queenCal.get(Calendar.MONTH)) {
                    frontCal.get(Calendar.MONTH) > queenCal.get(Calendar.MONTH)
                } else if (frontCal.get(Calendar.DAY_OF_MONTH) != queenCal.get(Calendar.DAY_OF_MONTH)) {
                    frontCal.get(Calendar.DAY_OF_MONTH) > queenCal.get(Calendar.DAY_OF_MONTH)
                } else if (frontCal.get(Calendar.HOUR_OF_DAY) != queenCal.get(Calendar.HOUR_OF_DAY)) {
                    frontCal.get(Calendar.HOUR_OF_DAY) > queenCal.get(Calendar.HOUR_OF_DAY)
                } else
                    frontCal.get(Calendar.MINUTE) > queenCal.get(Calendar.MINUTE)
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // Every extra is optional; without "date" the calendar opens on today, and each other
        // field keeps its default.
        if (intent.hasExtra("date")) {
            date = intent.getStringExtra("date")!!
        } else {
            date = TODAY()
        }
        if (intent.hasExtra("format")) {
            format = intent.getStringExtra("format")!!
        }
        if (intent.hasExtra("canEqual")) {
            canEqual = intent.getBooleanExtra("canEqual",true)
        }
        if (intent.hasExtra("hour")) {
            hour = intent.getStringExtra("hour")!!
        }
        if (intent.hasExtra("min")) {
            min = intent.getStringExtra("min")!!
        }
        if (intent.hasExtra("select_start")) {
            select_start = intent.getStringExtra("select_start")!!
        }
        if (intent.hasExtra("select_end")) {
            select_end = intent.getStringExtra("select_end")!!
        }
        if (intent.hasExtra("min_date")) {
            min_date = intent.getStringExtra("min_date")!!
        }
        if (intent.hasExtra("max_date")) {
            max_date = intent.getStringExtra("max_date")!!
        }
        binding = ActivityTimeSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The calendar position is read from date using only the yyyy_MM_dd pattern.
        binding.dialog.cv?.date = DateTimeUtils.getCustomDateTime2Long(date, yyyy_MM_dd)
        // Bounds shorter than six characters, including the empty default, leave the calendar
        // unbounded; longer ones are read as yyyy-MM-dd.
        if(min_date.length>5)
            binding.dialog.cv.minDate = DateTimeUtils.getCustomDateTime2Long(min_date, "yyyy-MM-dd")
        if(max_date.length>5)
            binding.dialog.cv.maxDate = DateTimeUtils.getCustomDateTime2Long(max_date, "yyyy-MM-dd")
        binding.dialog.cv?.setOnDateChangeListener { view, year, month, dayOfMonth ->
            val after = year.toString() + "-" + MONTHS[month.plus(1)] + "-" + DAYS[dayOfMonth]
            // Day choices are compared with the bounds at yyyy_MM_dd precision; a zero result from
            // compareTime passes only when canEqual is true. A rejected day leaves date unchanged
            // and shows a hint instead.
            if (
                !TextUtils.isEmpty(select_start)
                && (if (canEqual) DateTimeUtils.compareTime(
                    select_start,
                    after,
                    yyyy_MM_dd
                ) > 0 else DateTimeUtils.compareTime(select_start, after, yyyy_MM_dd) >= 0)
            ) {
                Toasty.hint(
                    this,
                    "选择的时间不能早于${select_start}"
                )
                    .show()
            } else if (
                !TextUtils.isEmpty(select_end)
                && (if (canEqual) DateTimeUtils.compareTime(
                    select_end,
                    after,
                    yyyy_MM_dd
                ) < 0 else DateTimeUtils.compareTime(
                    select_end,
                    after,
                    yyyy_MM_dd
                ) <= 0)
            ) {
                Toasty.hint(
                    this,
                    "选择的时间不能晚于${select_end}"
                )
                    .show()
            } else {
                // An accepted day replaces date and relabels the first tab with year, month and
                // day. In date-time mode it also switches to the time tab, so the user goes on to
                // pick the hour.
                date =
                    after
                binding.dialog.rb1?.text = year.toString() + " 年" + (month+1) + " 月" + dayOfMonth + "日"
                if (format == yyyy_MM_dd_HH_mm)
                    binding.dialog.rb2?.isChecked = true
            }
        }
        // In date-only mode the time tab is hidden and the wheels are never set up, so hour and
        // min keep their defaults or the values from the extras.
        if (format == yyyy_MM_dd) {
            binding.dialog.rb2?.visibility = View.GONE
        } else {
            // The radio group toggles between the calendar and the time picker, keeping one of
            // them visible.
            binding.dialog.rg?.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb1) {
                    binding.dialog.cv?.visibility = View.VISIBLE
                    binding.dialog.tp?.visibility = View.GONE
                } else if (checkedId == R.id.rb2) {
                    binding.dialog.tp?.visibility = View.VISIBLE
                    binding.dialog.cv?.visibility = View.GONE
                }
            }
            binding.dialog.wheelHour?.isCyclic = false
            binding.dialog.wheelMin?.isCyclic = false
            binding.dialog.wheelHour?.adapter =
                WheelAdapter(HOURS)
            binding.dialog.wheelMin?.adapter =
                WheelAdapter(MOMENTS)
            // Wheel selections write straight into hour and min, which onClick reads later.
            binding.dialog.wheelHour?.setOnItemSelectedListener { index ->
                hour = HOURS[index]
            }
            binding.dialog.wheelMin?.setOnItemSelectedListener { index ->
                min = MOMENTS[index]
            }
            // Rounds min down to a quarter hour: "37" gives 37 / 15 * 15 = 30, and "07" gives 0,
            // which is written "00" so it can be found in MOMENTS.
            min = if ("0" == (min.toInt() / 15 * 15).toString())
                "00" else
                (min.toInt() / 15 * 15).toString()
            // indexOf yields -1 if the rounded text is not in MOMENTS.
            binding.dialog.wheelMin?.currentItem =
                MOMENTS.indexOf(min)
            // The hour is left-padded to two digits, so "9" becomes "09" before its index is
            // looked up in HOURS.
            val paddedHour = if (hour.length == 1)
                "0$hour" else
                hour
            binding.dialog.wheelHour?.currentItem =
                HOURS.indexOf(paddedHour)
        }
        // Tapping the outer root closes the screen; both taps are handled in onClick.
        binding.flRoot?.setOnClickListener(this)
        binding.dialog.tvSure?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Finishing here sets no result, so the caller receives the Activity default of
            // RESULT_CANCELED with no data.
            R.id.fl_root -> finish()
            R.id.tv_sure -> {
                // The time part is always appended, even in date-only mode, and the whole string
                // is then compared using format.
                val timeFormat = "$date $hour:$min"
                // The bound rules match the calendar listener, but here they apply to the full
                // string with the requested format, so the hour and minute also count.
                if (
                    !TextUtils.isEmpty(select_start)
                    && (if (canEqual) DateTimeUtils.compareTime(
                        select_start,
                        timeFormat,
                        format
                    ) > 0 else DateTimeUtils.compareTime(select_start, timeFormat, format) >= 0)
                ) {
                    Toasty.hint(
                        this,
                        "选择的时间不能早于${select_start}"
                    )
                        .show()
                } else if (
                    !TextUtils.isEmpty(select_end)
                    && (if (canEqual) DateTimeUtils.compareTime(
                        select_end,
                        timeFormat,
                        format
                    ) < 0 else DateTimeUtils.compareTime(select_end, timeFormat, format) <= 0)
                ) {
                    Toasty.hint(
                        this,
                        "选择的时间不能晚于$select_end"
                    )
                        .show()
                } else {
                    // Only a choice within both bounds reaches this point; it is returned as the
                    // "data" extra and the screen closes.
                    val intent = Intent()
                    intent.putExtra("data", timeFormat)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
