/*
 * Mutable holder for a progress value and two trigger durations.
 */
package lms2.xz.act.app_v4.module.learn.bean

class RegulatoryRepeat {
    var progress: Int = 0//进度
    var last_learn: Int = 0//上次触发时长
    var max_learn: Int = 0//总触发时长
}
