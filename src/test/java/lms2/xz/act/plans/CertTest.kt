/*
 * These tests cover a certificate template's preview, an issued certificate and the v2 certificate
 * with the courses and exams behind it. The `template` extra picks the mode: a template shows
 * placeholder text and has no save button, while an issued certificate shows the learner and can
 * be saved and shared. `saved` lists the non-empty `cert_share` images under external Pictures to
 * prove that a save wrote a file.
 */
package lms2.xz.act.plans

import android.os.Environment
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.learn.cert.CertCourseListActivity
import lms2.xz.act.app_v4.module.learn.cert.CertDetailActivity
import lms2.xz.act.app_v4.module.learn.cert.CertDetailActivity2
import lms2.xz.act.app_v4.module.learn.cert.CertResDetailListActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Certificates: a template's preview, an issued certificate saved and shared, the v2 certificate with its courses. */
class CertTest : JobTest() {

    /**
     * `listFiles` gives null when the folder is missing; `orEmpty` turns that into an empty list,
     * so the assertion fails instead of throwing. Zero-length files don't count as saved.
     */
    private fun saved() = java.io.File(Environment.getExternalStorageDirectory(), "Pictures").listFiles().orEmpty()
        .filter { it.name.startsWith("cert_share") && it.length() > 0 }

    @Test
    fun templatePreviewHasNoLearnerAndNoSaving() {
        signIn()
        open("/cert/template") { it.withInt("id", 1).withBoolean("template", true).withString("activity_name", "新员工入职培训") }
        host.waitForActivity(CertDetailActivity::class.java)
        host.see("证书获得者姓名").see("签发日期:XXXX年XX月XX日").see("示例科技有限公司")
        // `find` gives null when no view matches, so a template has no save button at all.
        assertTrue(host.find("bt_save_img") == null)
    }

    @Test
    fun issuedCertificateIsDrawnSavedAndShared() {
        signIn()
        open("/cert/template") { it.withInt("id", 1).withBoolean("template", false) }
        host.waitForActivity(CertDetailActivity::class.java)
        host.see("张三").see("签发日期:2024-06-21").see("参加 安全生产月 ,成绩合格,特发此证")

        host.tap("bt_save_img").toast("保存成功")
        assertTrue(saved().isNotEmpty())
        // The test device has no WEIXIN client, so sharing there ends in this toast.
        host.tap("bt_share").tap("WEIXIN").toast("没有安装WEIXIN客户端")
    }

    @Test
    fun certificateV2WithWhatEarnedIt() {
        signIn()
        open("/cert/detail2") { it.withInt("id", 1) }
        host.waitForActivity(CertDetailActivity2::class.java)
        host.see("安全生产合格证书").see("学习课程").see("参加考试")
        host.tap("bt_save_img").toast("图片已保存至本地相册")
        // Saving the same certificate a second time is refused rather than writing a duplicate.
        host.tap("bt_save_img").toast("文件已存在，请勿重复保存")

        host.tap("tv_view_detail").waitForActivity(CertCourseListActivity::class.java)
        host.see("线上学习课程1门").see("安全生产知识").see("参加考试1次").see("安全生产考试")

        // Opened straight by its route, with its plan, type and title passed as extras.
        open("/cert/detail2/more/detail") { it.withInt("plan_id", 2).withInt("type", 2).withString("title", "全部测试") }
        host.waitForActivity(CertResDetailListActivity::class.java)
        host.see("全部测试").see("安全生产考试")
    }
}
