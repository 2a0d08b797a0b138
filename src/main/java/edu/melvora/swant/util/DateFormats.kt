package edu.melvora.swant.util

/** 日期时间格式 */
const val yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"
const val yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm"
const val yyyy_MM_dd = "yyyy-MM-dd"
const val HH = "HH"
const val mm = "mm"

/** 两位数字表，按数值下标取：MONTHS[1]="01"…MONTHS[12]="12"，DAYS[1]…DAYS[31]，HOURS[0]="00"…HOURS[23]="23" */
val MONTHS: List<String> = List(13) { "%02d".format(it) }
val DAYS: List<String> = List(32) { "%02d".format(it) }
val HOURS: List<String> = List(24) { "%02d".format(it) }

/** 可选的分钟（每刻钟） */
val MOMENTS: List<String> = listOf("00", "15", "30", "45")
