package edu.melvora.swant.unuse.timepicker

/**
 * 日历上的一天，month从0起（同Calendar.MONTH）
 */
data class Day(var year: Int, var month: Int, var day: Int)
