/*
 * Plays lectures of learner relations through CourseTest's helpers. course opens the page, skip
 * and play advance the main looper so that both the player and the study timer move, and record
 * reads back what the server stored for a lecture. Each test then checks the screen (gates,
 * notices, dialogs, the fullscreen player) or the server's lecture_records, plan detail or
 * course_notes. Checks on reported values wait for the server row instead of reading it at once.
 */
package lms2.xz.act.course

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.exam.ExamActivity
import lms2.xz.act.account.picture
import lms2.xz.act.app_v4.module.learn.bean.InterplayBean
import lms2.xz.act.app_v4.module.learn.course.ClassroomAnswersActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.plan.PlanDetailActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.videoplayer.MediaPlayerActivity
import lms2.xz.act.libs.R
import lms2.xz.act.plans.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The course page in learning mode (a learner's relation): gates, the lecture kinds, questions, notes. */
class CourseLearnTest : CourseTest() {
    @Test
    fun gatesBeforeALectureMayPlay() {
        signIn()
        course { it.withInt("relation_id", 503) }
        // Relation 503 refuses play with a toast, and host.back leaves that page before relation
        // 504 is opened.
        host.tap("ISO 9001 简介")
        assertTrue(host.newToasts().contains("课程学习未开始"))
        host.back()
        course { it.withInt("relation_id", 504) }
        host.tap("ISO 9001 简介")
        host.waitFor("pre-test notice") { host.find("请先完成课前测试再进行学习") != null }
        // A paper labelled 1/1 in ExamActivity shows that the pre-test button opened the test.
        host.tap("去测试").waitFor("the pre-test's paper") { (host.current as? ExamActivity)?.binding?.textExamNum?.text?.toString() == "1/1" }
        course { it.withInt("relation_id", 505) }
        host.tap("查看学习计划")
        host.waitForActivity(PlanDetailActivity::class.java)
        // For relation 505 the test expects no pre-test gate, so after returning from the plan,
        // tapping a lecture must not bring up the pre-test notice.
        host.settled().back().tap("ISO 9001 简介")
        assertNull(host.find("请先完成课前测试再进行学习"))
    }

    @Test
    fun theHomeFeedResumesTheLectureLearnedLast() {
        App_v4.calendarDialogShowed = 1
        openMain().waitFor("the float") { host.find("第一章 用电安全|1.1 触电急救") != null }
        val screen = host.tap("安全生产基础").waitForActivity(CourseLearnActivity::class.java)
        // The page is expected to start on lecture 1111, the one named in the float.
        host.waitFor("1.1 playing") { screen.playing?.lecture_id == 1111 }
    }

    @Test
    fun videoResumesReportsProgressAndPlaysTheNextLecture() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        host.tap("1.1 触电急救")
        host.waitFor("resume notice") { host.find("tv_seek") != null }
        host.tap("tv_seek")
        // The wait accepts any position from 60,000 ms on, because playback keeps running after
        // the jump.
        host.waitFor("resumed at 60 s") { (screen.player?.currentPositionWhenPlaying ?: 0) >= 60_000 }
        // 60 s resumed plus 540 s skipped makes 600 s of playback. After that the page is expected
        // to move on to lecture 1112, with 1111's progress stored as 100.
        skip(540)
        host.waitFor("next lecture") { screen.playing?.lecture_id == 1112 }
        assertEquals(100, record(501, 1111)!!.get("progress").asInt)
        // The study-time report is waited for rather than asserted, since it may reach the server
        // after the progress does.
        host.waitFor("study time reported") { record(501, 1111)?.get("rate")?.asString == "1.0x" }
    }

    @Test
    fun aCompletedPlanCourseCountsAsDoneInThePlan() {
        signIn()
        // The stored progress is reset to 0 first, so the 100 seen later can only come from this
        // playback.
        record(502, 1211)!!.addProperty("progress", 0)
        val screen = course { it.withInt("relation_id", 502) }
        host.tap("公司介绍")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        skip(600)
        host.waitFor("lecture complete") { record(502, 1211)?.get("progress")?.asInt == 100 }
        // The plan's modules are flattened into their items, so the item for relation 502 is found
        // whichever module holds it.
        val items = Net.instance.apiService.getPlanDetial(1).toBlocking().first().data!!.module!!.flatMap { it.list!! }
        assertEquals(1, items.first { it.relation_id == 502 }.is_completed)
    }

    @Test
    fun seekingPastWhatWasLearnedIsRefused() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        host.tap("1.1 触电急救")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        val bar = screen.player!!.findViewById<SeekBar>(R.id.progress)
        // A down and an up at 80 % of the bar's width make a tap far ahead of what has been
        // played, which the player is expected to refuse.
        val x = bar.width * 0.8f
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5f, 0))
        host.waitFor("seek limit notice") { host.find("不能跳到没有学习的地方") != null }
    }

    @Test
    fun chosenSpeedIsPlayedAndReported() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        host.tap("1.2 安全用电常识")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        controls(screen)
        host.tap("iv_play_speed")
        // Item 2 of the speed dialog gives speedPosition 2, which the server later records as the
        // rate 1.5x.
        pick(2)
        assertEquals(2, screen.player!!.speedPosition)
        skip(600)
        host.waitFor("time reported") { record(501, 1112)?.get("rate")?.asString == "1.5x" }
    }

    /** The course page playing 1.1 触电急救 in the fullscreen player. */
    private fun fullscreen(): CourseLearnActivity {
        val screen = course { it.withInt("relation_id", 501) }
        host.tap("1.1 触电急救")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        controls(screen)
        host.tap("fullscreen")
        // Fullscreen swaps in another player view, so the player no longer being the normal one
        // marks the switch.
        host.waitFor("fullscreen") { screen.player !== screen.normal }
        return screen
    }

    @Test
    fun switchingToHdKeepsPlaying() {
        signIn()
        val screen = fullscreen()
        host.tap("switchSize")
        pick(1)
        host.pump(800)
        // The player is read once after the pick and kept, so the wait checks the player the
        // switch left in place.
        val full = screen.player!!
        host.waitFor("HD playing") { full.currentState == 2 }
        assertEquals("高清", full.vedioSwitchButton?.text.toString())
    }

    @Test
    fun sleepTimerStopsAfterTheCurrentAudio() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        lecture(screen, "1.3 电工口诀（音频）")
        host.waitFor("audio playing") { screen.player?.currentState == 2 && screen.player?.isPlayAudio == true }
        host.tap("iv_play_clock")
        // Item 4 of the clock dialog is the choice the test expects to stop after the current
        // audio: once 1113 is reported complete, the lecture is still 1113 and not the next one.
        pick(4)
        skip(600)
        host.waitFor("audio reported") { record(501, 1113)?.get("progress")?.asInt == 100 }
        host.pump(500)
        assertEquals(1113, screen.playing?.lecture_id)
    }

    @Test
    fun videoLinkOpensThePlayerAndCountsAsLearned() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        lecture(screen, "2.1 灭火器演示（视频链接）")
        val player = host.waitForActivity(MediaPlayerActivity::class.java)
        // Only the end of the URL is checked.
        assertTrue(player.url.endsWith("/files/course-sd.mp4"))
        host.waitFor("progress 100") { record(501, 1121)?.get("progress")?.asInt == 100 }
    }

    @Test
    fun classroomQuestionIsGraded() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        host.tap("1.1 触电急救")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        // Unlike skip, play lets real time pass in 100 ms steps alongside the looper, so the study
        // timer counts the 5 s after which the question is expected.
        play(5)
        host.waitForActivity(ClassroomAnswersActivity::class.java)
        host.tap("先切断电源")
        host.tap("提交")
        host.waitFor("graded") { host.find("回答正确") != null }
        host.tap("继续学习")
        host.waitForActivity(CourseLearnActivity::class.java)
        // After a graded answer, the question's allow_popup is expected to be 0.
        assertEquals(0, screen.interplayList[0].allow_popup)
    }

    @Test
    fun picturesPickedForAShortAnswerJoinItsUploads() {
        signIn()
        // A bare question of type 4, with empty items and answers, is built in the test and passed
        // as a parcelable list, so no server data is needed.
        val question = InterplayBean().apply { question_type = 4; title = "触电急救的步骤"; items = arrayListOf(); student_answer = arrayListOf() }
        open("/app/classroom_answers") { it.withParcelableArrayList("interplayList", arrayListOf(question)) }
        val screen = host.waitForActivity(ClassroomAnswersActivity::class.java)
        // With no pictures yet, the list holds only the add tile. After one picture is picked, the
        // question has one upload and the adapter two items.
        host.waitFor("the add tile") { screen.binding.recycler.childCount == 1 }
        screen.binding.recycler.getChildAt(0).performClick()
        host.pump().pick(picture())
        assertEquals(1, screen.interplayList[0].uploadFiles?.size)
        assertEquals(2, screen.binding.recycler.adapter?.itemCount)
    }

    @Test
    fun classroomQuestionInFullscreenIsGradedInThePlayer() {
        signIn()
        val screen = fullscreen()
        // In fullscreen the question is answered inside the player, by its option text and
        // tv_bottom, instead of in ClassroomAnswersActivity.
        play(5)
        host.waitFor("question") { host.find("B. 先切断电源") != null }
        host.tap("B. 先切断电源")
        host.tap("tv_bottom")
        host.waitFor("graded") { host.find("回答正确") != null }
        host.tap("继续学习")
        host.waitFor("playing on") { screen.player?.currentState == 2 }
        assertEquals(0, screen.interplayList[0].allow_popup)
    }

    @Test
    fun notesAreListedAddedAndLiked() {
        signIn()
        val screen = course { it.withInt("relation_id", 501) }
        // Page 3 of the pager is selected directly, without tapping its tab.
        screen.binding.vp.currentItem = 3
        host.waitFor("own notes") { host.find("复习触电急救的步骤。") != null }
        host.tap("全部笔记")
        host.waitFor("public notes") { host.find("重点：先断电，再施救。") != null }
        host.tap("cb_like")
        // The like is checked on the server: note 2's likes array must hold exactly one entry.
        host.waitFor("liked") { server.data().find("course_notes", "id", 2).getAsJsonArray("likes").size() == 1 }
        host.type("et_note", "灭火器要先拔保险销")
        host.tap("bt_submit")
        host.waitFor("note added") { host.find("灭火器要先拔保险销") != null }
    }
}
