/*
 * Shared constants for the course study screen: audio sleep-timer choices, handler message codes
 * and activity request codes. Also holds a helper that flattens chapters into one ordered lecture
 * list.
 */
package lms2.xz.act.app_v4.module.learn.course

import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.bean.Lecture

/**
 * Sentinels stored in the audio countdown instead of seconds. -2 means close after the current
 * item, and -1 means no countdown is running.
 */
const val COUNTDOWN_MODE_UNINITIALIZED = -1
const val COUNTDOWN_MODE_CLOSE_WHEN_FINISH = -2

// Countdown choices in seconds
val WAIT = arrayOf(15 * 60, 30 * 60, 45 * 60, 60 * 60, COUNTDOWN_MODE_CLOSE_WHEN_FINISH)

/**
 * Same order as WAIT but counted in seconds, not minutes; WAIT_READABLE gives the label for each
 * index.
 */
val WAIT_DEBUG = arrayOf(15, 30, 45, 60, COUNTDOWN_MODE_CLOSE_WHEN_FINISH)

val WAIT_READABLE = arrayOf("15分钟", "30分钟", "45分钟", "60分钟", "播放完当前音频后关闭")

/**
 * Must match the literal -1 that the activity's handler treats as resume or seek; the handler also
 * uses the literals 2 to 7 for the codes below.
 */
const val ACTION_NOTICE_VIDEO_RESUME = -1
const val ACTION_ANTI_HOOK = 2
const val ACTION_INTERACT = 3
const val ACTION_ADD_INTERACTIVE = 4

const val ACTION_PLAY_AUDIO = 5
const val ACTION_UI_CHANGE = 6
const val ACTION_UPDATE_POSITION = 7

const val REQUEST_PRE_TEST = 1
const val REQUEST_RE_TEST = 2
const val REQUEST_EVALUTE = 3
const val REQUEST_DOC_LEARN = 4
const val REQUEST_IDCARD = 5
const val REQUEST_IMAGE = 6
const val REQUEST_VIDEO = 7
const val REQUEST_VERIFY = 8

const val FIRST_REQUEST_IMAGE = 8

const val REQUEST_POPUP = 9
const val REQUEST_DATA = 10

const val REQUEST_SELF_MADE_EVALUTE = 11
const val REQUEST_EDIT_EVALUTE = 12

const val REQUEST_WEB_LOAD_SUCCESS = 13
const val REQUEST_READ_PDF = 14

/**
 * Children are appended chapter by chapter, in order. A null or empty lecture list gives an empty
 * result, and a chapter whose children is null throws.
 */
fun getLectureList(data: CourseInfo): ArrayList<Lecture> {
    val lectureList = arrayListOf<Lecture>()
    if (data.lecture != null && data.lecture?.size!! > 0) {
        data.lecture!!.forEach { lecture ->
            lectureList.addAll(lecture.children!!)
        }
    }
    return lectureList
}
