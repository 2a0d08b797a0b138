/*
 * Walks a plan manager through the plan list and the four steps of plan creation: basic info,
 * people, study content and settings. Each step's result is checked through the same API the
 * screens call, read back with blocking calls. manager signs in, then replaces App_v4.permission
 * with plan and activity permissions. It also sets the plan_introduce flag that decides whether
 * the list opens the introduction first. Later steps need a plan id, so tests either make a draft
 * with draft() and open the step's route with that id, or use plan 1, which the list already
 * holds. The helpers plan, members, courses and drafts read the stored state back, so assertions
 * check what was saved, not only what a screen shows.
 */
package lms2.xz.act.planmanage

import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.google.gson.JsonObject
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.learn.bean.Plan4Edit
import lms2.xz.act.app_v4.module.learn.plan_manage.AddCourseActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.CreatePlanActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.OffineActActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanManageActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanManageFilterActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanManageIntroduceActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanPreviewActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanSettingActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectTagsActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectedCourseActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectedPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.StudyContentActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.getPlanId
import lms2.xz.act.app_v4.adapter.getTitle
import lms2.xz.act.app_v4.module.learn.search.PlanSearchActivity
import lms2.xz.act.app_v4.module.learn.search.SearchCourse4PlanActivity
import lms2.xz.act.app_v4.module.learn.search.SearchAccountActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.libs.R
import lms2.xz.act.plans.reveal
import lms2.xz.act.plans.see
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The manager's plan list and the four-step plan creation. */
class PlanManageTest : JobTest() {

    /** Signed in as a manager: the permissions the Flutter home hands over (FMainActivity, onGetUserIndexInfo). */
    private fun manager(introSeen: Boolean = true) {
        signIn()
        // Set after signIn, so these permissions are what the screens see from here on.
        App_v4.permission = listOf("learning-plan-create", "learning-plan-del", "activity-add", "activity-edit", "activity-del", "activity-manage")
        // commit() writes at once. With introSeen false, the next opening of the plan list shows
        // PlanManageIntroduceActivity first.
        host.app.getSharedPreferences("cache", 0).edit().putBoolean("plan_introduce", introSeen).commit()
    }

    private fun list(): PlanManageActivity {
        open("/app/plan/manage")
        // Waits for a known plan title, so the list's data has loaded before the caller goes on.
        return host.waitForActivity(PlanManageActivity::class.java).also { host.see("新员工入职培训") }
    }


    /** A draft made by an earlier step 1 (createPlan as CreatePlanActivity sends it). */
    private fun draft(title: String = "沟通技能提升计划"): Int {
        // Only the fields step 1 fills are set: title, department 2 with its name, and a start and
        // an end time.
        val plan = Plan4Edit().apply {
            plan_title = title
            department_id = 2
            department_name = "研发部"
            start_time = "2030-01-01 09:00"
            end_time = "2030-02-01 18:00"
        }
        // getPlanId turns createPlan's response data into the new plan's id. The !! fails the test
        // at setup if no data came back.
        return getPlanId(Net.instance.apiService.createPlan(plan).toBlocking().first().data!!)
    }

    /**
     * A getter, so each use reads Net.instance again.
     */
    private val api get() = Net.instance.apiService

    private fun plan(id: Int): Plan4Edit = api.getPlanEditInfo(id).toBlocking().first().data!!

    /**
     * Asks for up to 50 members and returns their ids sorted, so comparisons ignore the server's
     * order.
     */
    private fun members(id: Int) = api.getStudentListJson("plan/student/list", mapOf("plan_id" to "$id", "pageSize" to "50"))
        .toBlocking().first().data!!.list!!.map { it.get("id").asInt }.sorted()

    /**
     * Course ids come back in the order the API lists them and are not sorted.
     */
    private fun courses(id: Int) = api.getCoursesJson(mapOf("plan_id" to "$id")).toBlocking().first().data!!.list!!
        .map { it.get("course_id").asInt }

    /**
     * plan_status 2 selects drafts, the status step 1 leaves a new plan in; only the titles are
     * kept.
     */
    private fun drafts() = api.getPlanManageList(mapOf("plan_status" to "2")).toBlocking().first().data!!.list!!.map { it.plan_title }

    @Test
    fun planListTabsAndIntroductionOnFirstUse() {
        manager(introSeen = false)
        open("/app/plan/manage")
        // With the flag false, opening the list shows the introduction, and opening it sets
        // plan_introduce to true.
        host.waitForActivity(PlanManageIntroduceActivity::class.java)
        assertTrue(host.app.getSharedPreferences("cache", 0).getBoolean("plan_introduce", false))
        host.back().waitForActivity(PlanManageActivity::class.java)
        host.see("新员工入职培训")
        host.see("管理者进阶计划")

        host.tap("我创建的")
        // The own-plans tab drops a plan the manager did not create but keeps one the manager did.
        host.waitFor("only the own plans") { host.find("管理者进阶计划") == null }
        host.see("安全生产月")
        host.tap("草稿")
        // The drafts tab is empty, because no draft has been made in this test.
        host.see("矮油，暂时没有内容哦")

        host.back()
        open("/app/plan/manage").waitForActivity(PlanManageActivity::class.java)
        // With the flag now set, reopening the list no longer shows the introduction.
        assertTrue(host.current !is PlanManageIntroduceActivity)
    }

    @Test
    fun filterByStatusAndSearchByTitle() {
        manager()
        list()
        host.tap("tv_filter").waitForActivity(PlanManageFilterActivity::class.java)
        host.see("已结束")
        // Choosing the ended status and confirming returns to the list with only ended plans.
        host.tap("已结束").tap("bt_sure").waitForActivity(PlanManageActivity::class.java)
        host.waitFor("only the ended plan") { host.find("新员工入职培训") == null }
        host.see("安全生产月")

        host.tap("iv_right").waitForActivity(PlanSearchActivity::class.java)
        host.type("et_search", "管理")
        host.enter("et_search")
        // A search for a title fragment leaves exactly one plan whose title contains it.
        host.waitFor("one result") { (host.current as PlanSearchActivity).data.map { it.plan_title } == listOf("管理者进阶计划") }
    }

    @Test
    fun step1BasicInfoMakesADraftAndOpensThePeople() {
        manager()
        list()
        host.tap("fab").waitForActivity(CreatePlanActivity::class.java)
        host.type("et_title", "季度销售培训")
        host.tap("fl_department").waitForActivity(TreeActivity::class.java)
        host.see("示例科技有限公司")
        // tv_next_lv opens the next level of the organisation tree, where the child department can
        // be picked.
        host.tap("tv_next_lv")
        host.see("研发部")
        host.tap("研发部").waitForActivity(CreatePlanActivity::class.java)
        host.tap("fl_plan_type").waitForActivity(SelectPlanTypeActivity::class.java)
        // Confirming without choosing keeps the first plan type, which the field then shows.
        host.tap("tv_sure").waitForActivity(CreatePlanActivity::class.java)
        assertEquals("新员工培训", (host.find("tv_plan_type") as TextView).text.toString())

        // who may sign up is asked only once sign-up is on
        assertNull(host.find("bt_zd"))
        // The sign-up range becomes reachable once sw_apply is on and bt_zd is chosen.
        host.tap("sw_apply").tap("bt_zd").tap("tv_range").waitForActivity(TreeActivity::class.java)
        host.see("示例科技有限公司")
        host.tap("tv_next_lv")
        host.see("市场部")
        host.tap("市场部").tap("bt_sure").waitForActivity(CreatePlanActivity::class.java)
        // startsWith, because the range text may list more than the one chosen department.
        assertTrue((host.find("tv_range") as TextView).text.startsWith("市场部"))

        host.tap("bt_next").waitForActivity(AddPeopleActivity::class.java)
        // Step 2 receives the saved draft's id as filter_type_id, so step 1 has stored the plan
        // before opening it.
        val plan = plan((host.current as AddPeopleActivity).filter_type_id!!)
        assertEquals("季度销售培训", plan.plan_title)
        assertEquals("研发部", plan.department_name)
        // Turning sign-up on in this test is stored as is_public 1.
        assertEquals(1, plan.is_public)
        assertTrue(plan.apply_department.any { it.title == "市场部" })
        // Status 2 marks the saved plan as a draft, the status drafts() asks for.
        assertEquals(2, plan.plan_status)
    }

    @Test
    fun aTitleAnotherPlanHasIsRefused() {
        manager()
        list()
        host.tap("fab").waitForActivity(CreatePlanActivity::class.java)
        host.newToasts()
        host.type("et_title", "新员工入职培训")
        // Leaving the title field already checks it against existing titles and refuses a
        // duplicate.
        host.tap("tv_department")
        host.waitFor("the refusal") { "计划名称已存在，请更换" in host.newToasts() }
        // The tap on tv_department also opened another screen, so back returns to
        // CreatePlanActivity.
        host.back().waitForActivity(CreatePlanActivity::class.java)
        host.tap("fl_department").waitForActivity(TreeActivity::class.java)
        host.tap("tv_next_lv")
        host.see("研发部")
        host.tap("研发部").waitForActivity(CreatePlanActivity::class.java)
        host.tap("bt_next")
        // Saving checks the title again and refuses it, leaving the user on step 1.
        host.waitFor("the refusal on saving") { "计划名称已存在，请更换" in host.newToasts() }
        assertTrue(host.current is CreatePlanActivity)
        // No draft is stored when a title is refused.
        assertTrue(drafts().isEmpty())
    }

    @Test
    fun step2PeopleFromTheTreesAndTheSearch() {
        manager()
        val id = draft()
        // The route carries the draft's id as filter_type_id, with filter_type 1 and mustChoose
        // set.
        open("/plan/create?step=2") {
            it.withString("title", "添加人员").withString("plan_title", "沟通技能提升计划")
                .withInt("filter_type_id", id).withInt("filter_type", 1).withBoolean("mustChoose", true)
        }.waitForActivity(AddPeopleActivity::class.java)
        host.tap("fl_org")
        host.see("示例科技有限公司")
        host.tap("tv_next_lv")
        host.see("研发部")
        host.tap("研发部")
        // checked_person is read through the class, so the selection is held outside any one
        // screen. Picking the department checks its three people, ids 101, 103 and 104.
        host.waitFor("the department's people checked") { AddPeopleActivity.checked_person?.keys == setOf(101, 103, 104) }

        host.tap("tv_selected").waitForActivity(SelectedPeopleActivity::class.java)
        host.see("王芳")
        host.tap("赵强")
        (host.current as SelectedPeopleActivity).binding.tvDelete.performClick()
        host.waitFor("赵强 removed") { host.find("赵强") == null }
        // The removal made on the selected list carries back to AddPeopleActivity's selection.
        host.back().waitForActivity(AddPeopleActivity::class.java)

        host.tap("sv_root").waitForActivity(SearchAccountActivity::class.java)
        host.type("et_search", "孙")
        host.enter("et_search")
        host.waitFor("the search result") { (host.current as SearchAccountActivity).data.size == 1 }
        // The single search result is added to the selection before returning.
        host.tap("孙丽").tap("tv_action").waitForActivity(AddPeopleActivity::class.java)

        host.tap("bt_sure").waitForActivity(StudyContentActivity::class.java)
        // Worked out: the department's 101, 103 and 104, minus the removed 104, plus the searched
        // 105, gives 101, 103 and 105 stored as members.
        assertEquals(listOf(101, 103, 105), members(id))
    }

    @Test
    fun step3CoursesAddedFilteredAndRemoved() {
        manager()
        val id = draft()
        open("/plan/create?step=3") { it.withInt("id", id).withString("plan_title", "沟通技能提升计划") }
            .waitForActivity(StudyContentActivity::class.java)
        host.tap("fl_add_course").waitForActivity(AddCourseActivity::class.java)
        host.see("高效沟通技巧")
        host.tap("cb_fl")
        host.see("职场技能")
        host.tap("质量管理").tap("bt_sure").waitForActivity(AddCourseActivity::class.java)
        // The classify filter hides a course outside the chosen category.
        host.waitFor("the classify filter") { host.find("高效沟通技巧") == null }
        host.tap("质量管理体系").tap("bt_sure").waitForActivity(StudyContentActivity::class.java)
        host.waitFor("one course") { (host.find("tv_course_num") as TextView).text == "1" }
        // Confirming saves course 15 to the plan right away, as the API read shows.
        assertEquals(listOf(15), courses(id))

        host.tap("ll_course").waitForActivity(SelectedCourseActivity::class.java)
        host.see("质量管理体系")
        // Removing asks whether to keep the credits; this test does not keep them.
        host.tap("质量管理体系").tap("tv_delete").tap("不保留学分")
        host.waitFor("the course removed") { courses(id).isEmpty() }
        host.back().waitForActivity(StudyContentActivity::class.java)
        // With no course left, the count field shows empty text, not "0".
        host.waitFor("no course") { (host.find("tv_course_num") as TextView).text == "" }
    }

    @Test
    fun step3KnowledgeFilterAndCourseSearch() {
        manager()
        val id = draft()
        open("/plan/create/add/course") { it.withInt("id", id) }.waitForActivity(AddCourseActivity::class.java)
        host.see("高效沟通技巧")
        host.tap("cb_zsd").waitForActivity(TreeActivity::class.java)
        host.see("通用能力")
        host.tap("tv_next_lv")
        host.see("时间管理")
        host.tap("沟通").tap("bt_sure").waitForActivity(AddCourseActivity::class.java)
        // The knowledge-point filter leaves exactly one course, compared by the titles in the
        // activity's data.
        host.waitFor("the knowledge filter") { (host.current as AddCourseActivity).data.map { getTitle(it) } == listOf("高效沟通技巧") }

        host.tap("iv_right").waitForActivity(SearchCourse4PlanActivity::class.java)
        host.type("et_search", "质量")
        host.enter("et_search")
        host.waitFor("the search result") { (host.current as SearchCourse4PlanActivity).adapter?.data?.size == 1 }
        host.tap("质量管理体系").waitForActivity(AddCourseActivity::class.java)
        host.tap("bt_sure")
        // A course picked in search is saved on confirm, giving course 15 for the draft.
        host.waitFor("the course saved") { courses(id) == listOf(15) }
    }

    @Test
    fun step3OfflineActivitiesOfThePlan() {
        manager()
        open("/plan/create?step=3") { it.withInt("id", 1).withString("plan_title", "新员工入职培训") }
            .waitForActivity(StudyContentActivity::class.java)
        // Plan 1 starts with two offline activities.
        host.waitFor("two activities") { (host.find("tv_activity_num") as TextView).text == "2" }
        host.tap("ll_activity").waitForActivity(OffineActActivity::class.java)
        host.see("新员工见面会").see("岗前实操培训")
        // Taking an activity off the plan asks about credits; here they are kept.
        host.tap("iv_dele").tap("保留学分")
        host.waitFor("the activity taken off the plan") { host.find("新员工见面会") == null }
        // The API's list for plan 1 afterwards holds only the remaining activity.
        assertEquals(listOf("岗前实操培训"), api.planResourceActivity(1, 1, 10).toBlocking().first().data!!.list!!.map { it.activity_title })
    }

    @Test
    fun anEventMadeOrEditedIntoThePlanIsOneOfItsActivities() {
        manager()
        // Creating an event with plan_id 1 and moving event 11 into plan 1 each add an activity.
        // This takes the count from 2 to 4.
        api.AddEvent(JsonObject().apply {
            addProperty("activity_title", "入职安全考核"); addProperty("plan_id", 1); addProperty("department_id", 2)
            addProperty("start_time", "2099-05-01 09:00:00"); addProperty("end_time", "2099-05-01 10:00:00")
        }).toBlocking().first()
        api.EditEvent(11, JsonObject().apply { addProperty("plan_id", 1) }).toBlocking().first()
        open("/plan/create?step=3") { it.withInt("id", 1).withString("plan_title", "新员工入职培训") }
            .waitForActivity(StudyContentActivity::class.java)
        host.waitFor("four activities") { (host.find("tv_activity_num") as TextView).text == "4" }
        host.tap("ll_activity").waitForActivity(OffineActActivity::class.java)
        // The later entries may lie below the visible rows, so they are looked for with reveal.
        host.see("新员工见面会").reveal("入职安全考核").reveal("年度团建活动")
    }

    @Test
    fun step4SettingsPublishThePlanIntoTheList() {
        manager()
        val id = draft()
        list()
        // A draft does not appear in the plan list before it is published.
        assertNull(host.find("沟通技能提升计划"))
        open("/plan/create?step=4") { it.withInt("id", id) }.waitForActivity(PlanSettingActivity::class.java)
        host.tap("et_completion_type")
        host.waitFor("the wheel") { host.find("tv_sure") != null }
        host.tap("tv_sure")
        // Confirming the wheel without turning it picks its first entry, which is stored as
        // completion_type 1.
        assertEquals("视频看完", (host.find("et_completion_type") as TextView).text.toString())
        // The certificate field is used after ticking its checkbox.
        host.tap("cb_has_cert").tap("et_cert")
        host.waitFor("the wheel") { host.find("tv_sure") != null }
        host.tap("tv_sure")
        assertEquals("培训合格证书", (host.find("et_cert") as TextView).text.toString())
        host.tap("cb_has_tags").tap("et_tags").waitForActivity(SelectTagsActivity::class.java)
        host.see("技能提升")
        host.tap("技能提升").tap("bt_sure").waitForActivity(PlanSettingActivity::class.java)
        // Confirming the settings publishes the plan and returns to the list.
        host.tap("bt_sure").waitForActivity(PlanManageActivity::class.java)

        val plan = plan(id)
        // Status 1 is the published state, as against draft status 2.
        assertEquals(1, plan.plan_status)
        assertEquals(1, plan.completion_type)
        assertEquals("培训合格证书", plan.certification_title)
        assertEquals(listOf("技能提升"), plan.label!!.map { it.name })
        list()
        // Reopening the list now shows the published plan, and its row opens the preview.
        host.waitFor("the published plan") { host.find("沟通技能提升计划") != null }
        host.tap("沟通技能提升计划").waitForActivity(PlanPreviewActivity::class.java)
        host.see("沟通技能提升计划")
    }

    @Test
    fun editAnExistingPlanThroughTheSteps() {
        manager()
        list()
        // tv_edit opens step 1 for the first plan in the list; the id is read from the screen once
        // its data has loaded.
        host.tap("tv_edit").waitForActivity(CreatePlanActivity::class.java)
        host.waitFor("the plan loaded") { (host.find("et_title") as EditText).text.isNotEmpty() }
        val id = (host.current as CreatePlanActivity).id
        host.type("et_title", "新员工入职培训（2025版）")
        host.tap("bt_next").waitForActivity(AddPeopleActivity::class.java)
        // The changed title is saved when moving on to step 2.
        assertEquals("新员工入职培训（2025版）", plan(id).plan_title)
        host.tap("bt_sure").waitForActivity(StudyContentActivity::class.java)
        // Step 3 receives the same plan id, so editing does not create a new plan.
        assertEquals(id, (host.current as StudyContentActivity).id)
    }

    @Test
    fun timePickerKeepsTheQuarterHourWhenMinutesAreBelowFifteen() {
        manager()
        // showTimeSelecter is called directly with a time whose minutes are 07.
        open("/plan/create?step=1").waitForActivity(CreatePlanActivity::class.java)
        (host.current as CreatePlanActivity).showTimeSelecter(host.find("tv_end_time") as TextView, "2030-03-05 09:07", null, null)
        host.waitForActivity(TimeSelectActivity::class.java)
        // Minutes below 15 put the minute wheel at item 0.
        assertEquals(0, host.current!!.findViewById<WheelView>(R.id.wheel_min).currentItem)
        host.tap("tv_sure").waitForActivity(CreatePlanActivity::class.java)
        // Confirming writes 09:07 back as 09:00.
        assertEquals("2030-03-05 09:00", (host.find("tv_end_time") as TextView).text.toString())
    }
}
