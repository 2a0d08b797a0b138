/*
 * Caches one lecture's video and audio plus a library document, then checks the downloads screen.
 * It expects one course row with its counts, the document row, no in-progress counter and the
 * storage text. It then deletes the course in batch mode and checks that its files are gone. A
 * second course JSON whose id contains 11 and the library document must both remain.
 */
package lms2.xz.act.downloads

import com.google.gson.Gson
import com.liulishuo.filedownloader.DownloadDetailActivity
import com.liulishuo.filedownloader.MyDownloadActivity
import java.io.File
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.libs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** My downloads (/app/download): the cached courses and documents, the storage bar, batch delete. */
class MyDownloadsTest : DownloadsTest() {
    @Test
    fun listsCachedCoursesAndDocumentsAndDeletesTheChosen() {
        signIn()
        // Emptying the JSON cache folder keeps courses cached by earlier tests out of the list.
        File(Const.Download.GSON_CACHE_PATH).deleteRecursively()
        val json = courseJson()
        val lecture = course(json).lecture!![0].children!![0]
        val video = cache(json, "1.1 触电急救", lecture.mp4_url!!)
        val audio = cache(json, "1.1 触电急救", lecture.mp3_url!!, audio = 1)
        // a library document, downloaded as its reader does (the document JSON kept as ".libcache")
        val doc = Net.instance.apiService.getDocumentDetail("client/plan/document/701").toBlocking().first()
        val info = Net.instance.apiService.getDocDownloadInfo("bd-5104").toBlocking().first().data!!
        App_v4.downMediaFile(host.app, info["name"]!!, info["download_url"]!!, info["name"] + ".download",
            Const.Download.getProvidDocumentPath(host.app), Gson().toJson(doc), "", "", 0, 701, 0, 0, "", -2, -1)
        host.waitFor("document downloaded") { File(cacheDir, "员工手册（PDF版）").exists() }

        open("/app/download")
        host.waitForActivity(MyDownloadActivity::class.java)
        assertNotNull(host.find("安全生产基础"))
        // The course row counts one video, one audio and no documents, because the library
        // document is listed on its own.
        assertNotNull(host.find("1个视频/1个音频/0个文档"))
        assertNotNull(host.find("新员工入职手册"))
        // No in-progress counter is expected, since every download has already finished.
        assertNull(host.find("tv_cacheing_num"))
        // Only the format is checked: a cached size in MB and free space in GB, each written with
        // digits and dots.
        assertTrue((host.find("tv_space_info") as android.widget.TextView).text.matches(Regex("已缓存[0-9.]+MB,可用空间[0-9.]+GB")))

        host.tap("安全生产基础")
        host.waitForActivity(DownloadDetailActivity::class.java)
        host.back()

        // another course's JSON whose id holds this one's (111, 11)
        val other = File(Const.Download.GSON_CACHE_PATH, "${App_v4.mobile}_111.cache").apply { writeText("{}") }
        host.tap("批量管理")
        host.tap("安全生产基础")
        host.tap("ll_delete_all")
        host.waitFor("course gone") { host.find("安全生产基础") == null }
        assertFalse(video.exists() || audio.exists())
        // The 111 file surviving shows the delete matched course 11's file exactly and not every
        // name containing 11.
        assertTrue(other.exists())
        assertNotNull(host.find("新员工入职手册"))
    }
}
