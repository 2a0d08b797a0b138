package lms2.xz.act.app_v4.module.learn.course

/**
 * Two callbacks: callNow gets progress counts and a lecture id and returns Boolean.
 */
interface ProgressListener {
    fun callNow(current: Int, maxLearn: Int, total: Int, lecture_id: Int): Boolean;
    fun call();
}
