/*
 * Opens document detail pages by route through openDocument and follows their catalogue into the
 * Tencent, Baidu and PDF readers. Progress is checked on the server side. attachment fetches
 * document 701's detail synchronously through the app's own API service and picks one attachment
 * by id. So each reader test returns to the detail page and then waits until that attachment's
 * last_learn or progress changes.
 */
package lms2.xz.act.docs

import android.widget.TextView
import java.io.File
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.API_HOST
import lms2.xz.act.app_v4.module.learn.BaiduDocViewActivity
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.course.DocumentLearnActivity
import lms2.xz.act.app_v4.module.learn.course.PDFReaderActivity
import lms2.xz.act.app_v4.module.learn.course.TencentDocDetailActivity
import lms2.xz.act.app_v4.module.learn.course.TencentDocListActivity3
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document library: its detail page (synopsis, catalogue) and the readers its attachments open. */
class DocumentJobsTest : JobTest() {

    /** The student's record of an attachment of document 701, as the detail page reads it. */
    private fun attachment(id: Int): Attachment =
        Net.instance.apiService.getDocumentDetail("client/plan/document/701").toBlocking().first().data!!
            .attachment!!.first { it.attachment_id == id }

    /**
     * Signs in before every open. The id defaults to document 701; 702 is one the student may not
     * view.
     */
    private fun openDocument(id: String = "701"): DocumentLearnActivity {
        signIn()
        open("/document/detail") { it.withString("id", id) }
        return host.waitForActivity(DocumentLearnActivity::class.java)
    }

    @Test
    fun documentDetailShowsSynopsisAndCatalogue() {
        openDocument()
        host.waitFor("synopsis") { host.find("新员工入职手册") != null }
        assertTrue(host.find("企业文化") != null && host.find("查看更多") != null)
        host.tap("rl_catalog").waitFor("catalogue") { host.find("员工手册（图片版）") != null }
        // Before any reading, the progress label shows the not-yet-learned text.
        assertEquals("未学习", (host.find("tv_progress") as TextView).text.toString())

        // Tapping a deleted entry shows a notice instead of opening a reader.
        host.tap("旧版考勤制度").waitFor("deleted notice") { host.find("该内容已被管理员删除") != null }
    }

    @Test
    fun documentOfAnotherCompanyIsRefused() {
        openDocument("702")
        host.waitFor("no permission notice") { host.find("你暂无权限查看") != null }
        host.tap("去首页").waitFor("leaving the document") { host.current !is DocumentLearnActivity }
    }

    @Test
    fun tencentDocumentListAndPageViews() {
        openDocument()
        host.tap("rl_catalog").waitFor("catalogue") { host.find("员工手册（图片版）") != null }
        host.tap("员工手册（图片版）")
        host.waitForActivity(TencentDocListActivity3::class.java)
        // Pages come in blocks: the first shows 1/12, the next reaches 11/12, and the
        // previous-page control brings back 1/12.
        host.waitFor("first block of pages") { host.find("1/12") != null }
        host.tap("点击加载下一页").waitFor("next block of pages") { host.find("11/12") != null }
        host.tap("点击加载上一页").waitFor("first block again") { host.find("1/12") != null }

        host.tap("1/12")
        host.waitForActivity(TencentDocDetailActivity::class.java)
        // The label is matched by its prefix, and the safe cast tolerates the view not existing
        // yet.
        host.waitFor("page label") { (host.find("tv_page") as? TextView)?.text?.startsWith("1/12") == true }
        host.tap("iv_next").waitFor("next page") { (host.find("tv_page") as TextView).text.startsWith("2/12") }

        // Both readers are left before the check; the wait expects last_learn 2, the page reached
        // with iv_next.
        host.back().waitForActivity(TencentDocListActivity3::class.java)
        host.back().waitForActivity(DocumentLearnActivity::class.java)
        host.waitFor("progress stored") { attachment(5101).last_learn == 2 }
        assertTrue(attachment(5101).progress > 0)
    }

    @Test
    fun baiduDocumentView() {
        openDocument()
        host.tap("rl_catalog").waitFor("catalogue") { host.find("安全生产规范") != null }
        host.tap("安全生产规范")
        host.waitForActivity(BaiduDocViewActivity::class.java)
        // This reader labels its pages with spaces around the slash, unlike the Tencent reader's
        // 1/12.
        host.waitFor("document pages") { host.find("1 / 6") != null }

        host.back().waitForActivity(DocumentLearnActivity::class.java)
        // last_learn 1 matches the first page, the only one shown.
        host.waitFor("progress stored") { attachment(5102).last_learn == 1 }
        assertTrue(attachment(5102).progress > 0)
    }

    @Test
    fun pdfAttachmentIsDownloadedOpenedAndComplete() {
        val activity = openDocument()
        val url = API_HOST + "files/handbook.pdf"
        // The PDF reader is started through its static helper rather than a catalogue tap, with
        // attachment 5104 of document 701 and a URL on API_HOST.
        PDFReaderActivity.cacheAndReadPDFFile(activity, "员工手册（PDF版）", url, 5104, 701)

        val reader = host.waitForActivity(PDFReaderActivity::class.java)
        // The reader's path must name an existing file, which shows the download was written to
        // disk.
        assertTrue(File(reader.path!!).exists())
        // Progress reaching 100 just from opening the file is what marks the PDF as complete.
        host.waitFor("progress 100") { attachment(5104).progress == 100 }
    }
}
