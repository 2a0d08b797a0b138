/*
 * These tests join a job's plan from the job list and check its status on the list and in the job
 * plan's tabs. They also cover a job plan that needs approval, which is asked for rather than
 * joined.
 */
package lms2.xz.act.plans

import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.growupmap.JobListActivity
import lms2.xz.act.app_v4.module.growupmap.JobPlanActivity
import lms2.xz.act.app_v4.module.learn.plan.PlanDetailActivity
import org.junit.Test

/** Job growth: the job's plans (join one, or ask to study one) and the job's plan and exam tabs. */
class JobGrowthTest : JobTest() {

    @Test
    fun joiningAJobPlanFromTheJobList() {
        signIn()
        open("/app/grow_up_map/job_list") { it.withInt("post_id", 1) }
        host.waitForActivity(JobListActivity::class.java)
        // The plan appears under 全部 as not yet applied for.
        host.tap("全部").see("工程师岗位学习计划").see("未申请")
        host.tap("工程师岗位学习计划").waitForActivity(PlanDetailActivity::class.java)
        host.see("加入学习").tap("加入学习").toast("加入成功").see("去学习")
        host.back().waitForActivity(JobListActivity::class.java)
        // Back on the list, the row's status has become 学习中.
        host.see("学习中")

        open("/app/grownmap/jobplan") { it.withInt("post_id", 1) }
        host.waitForActivity(JobPlanActivity::class.java)
        host.see("工程师岗位学习计划")
        host.tap("岗位胜任力考试").see("工程师岗位胜任力考试")
    }

    @Test
    fun aJobPlanThatNeedsApprovalIsAskedFor() {
        signIn()
        open("/plan/detail") { it.withInt("id", 5).withBoolean("isJobPlan", true) }
        host.waitForActivity(PlanDetailActivity::class.java)
        // Asking for approval goes through a confirmation, and the button then reads 申请中.
        host.see("申请学习").tap("申请学习").tap("确定").toast("申请成功请等待审核").see("申请中")
    }
}
