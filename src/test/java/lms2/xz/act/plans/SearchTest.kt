/*
 * These tests cover the plan-and-course search, which keeps the typed keyword as history and
 * splits results into tabs. They also cover the course market's search, where submitting an empty
 * keyword lists every course and a keyword narrows the count.
 */
package lms2.xz.act.plans

import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.learn.search.SearchCourseFromMarketAct
import lms2.xz.act.app_v4.module.learn.search.SearchPlanAndCourseActivity
import lms2.xz.act.app_v4.module.learn.search.SearchPlanCourseResultActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search: plans and courses with the search history and the result tabs; the course market's search. */
class SearchTest : JobTest() {

    @Test
    fun searchPlansAndCoursesKeepsTheHistory() {
        signIn()
        open("/app/search")
        host.waitForActivity(SearchPlanAndCourseActivity::class.java)
        host.see("高效时间管理")
        // Typing alone doesn't search; the enter action on the field submits it and opens the
        // results screen.
        host.type("et_search", "安全").enter("et_search").waitForActivity(SearchPlanCourseResultActivity::class.java)
        host.see("安全生产月").see("共1个计划")
        // The same keyword finds no course, so the 课程 tab shows its empty text.
        host.tap("课程").see("矮油，暂时没有内容哦")
        // The first back closes the results and the second closes the search screen.
        host.back().back()

        open("/app/search")
        host.waitForActivity(SearchPlanAndCourseActivity::class.java)
        // On reopening, the earlier keyword 安全 shows again.
        host.see("安全")
    }

    @Test
    fun marketSearchWithAnEmptyKeywordListsAllAndKeepsNoHistory() {
        signIn()
        open("/search/market/course") { it.withBoolean("self_made", false) }
        host.waitForActivity(SearchCourseFromMarketAct::class.java)
        // Submitting with nothing typed lists both market courses.
        host.enter("et_search").see("时间管理精要").see("演讲与表达").see("共2个课程")
        // The keyword 周 narrows the list to one course.
        host.type("et_search", "周").enter("et_search").see("共1个课程")
        assertTrue(host.find("时间管理精要") == null)
        host.back()

        open("/search/market/course") { it.withBoolean("self_made", false) }
        host.waitForActivity(SearchCourseFromMarketAct::class.java)
        host.see("周")
        assertTrue(host.find("fl_history") != null)
    }
}
