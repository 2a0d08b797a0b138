/*
 * Names the triggerType codes; Regulatory's getters compare against literal 0, which matches
 * TRIGGER_TYPE_AVERAGE.
 */
package lms2.xz.act.app_v4.module.learn.bean

const val TRIGGER_TYPE_AVERAGE = 0//触发平均次数
const val TRIGGER_TYPE_SPACING = 1//触发间距时长分钟数
const val TRIGGER_TYPE_INCREASED_SPACING = 2//触发递增间隔分钟数
