/*
 * Caches lecture 1.1's video and audio and the course's document, then opens the detail screen on
 * the stored course JSON. It checks that tapping the lecture plays the video URL, that the
 * document is handed out as a PDF view intent, and that deleting the audio removes its file. Every
 * download is awaited before the screen opens, so the lists are complete when they are read.
 */
package lms2.xz.act.downloads

import android.content.Intent
import com.liulishuo.filedownloader.DownloadDetailActivity
import java.io.File
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.videoplayer.MediaPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The download detail (/download/detail) of one cached course: its videos, audio and documents. */
class DownloadDetailTest : DownloadsTest() {
    @Test
    fun listsTheCachedItemsPlaysOneAndOpensADocument() {
        signIn()
        val json = courseJson()
        val lecture = course(json).lecture!![0].children!![0]
        cache(json, "1.1 触电急救", lecture.mp4_url!!)
        val audio = cache(json, "1.1 触电急救", lecture.mp3_url!!, audio = 1)
        // the course's document, as the cache sheet downloads it
        val info = Net.instance.apiService.getDocDownloadInfo("bd-1191").toBlocking().first().data!!
        // The document goes into the provided-document folder with the same course JSON and course
        // 11, relation 501 as the lectures.
        App_v4.downMediaFile(host.app, info["name"]!!, info["download_url"]!!, info["name"] + ".download",
            Const.Download.getProvidDocumentPath(host.app), json, "", "", 11, 501, 0, 0, "", -1, -1)
        host.waitFor("document downloaded") { File(cacheDir, "用电安全手册.pdf").exists() }

        // The detail screen reads the course from the file named after the signed-in mobile and
        // course id 11.
        val path = File(Const.Download.GSON_CACHE_PATH, "${App_v4.mobile}_11.cache").path
        open("/download/detail") { it.withString("cache_path", path) }
        host.waitForActivity(DownloadDetailActivity::class.java)
        assertNotNull(host.find("安全生产基础"))
        host.tap("1.1 触电急救")
        val player = host.waitForActivity(MediaPlayerActivity::class.java)
        assertEquals(lecture.mp4_url, player.url)
        host.back()

        host.tap("资料")
        host.tap("用电安全手册.pdf")
        // handedOut's last entry is the intent the app started for the tapped document.
        val view = host.handedOut.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)

        host.tap("音频")
        host.tap("iv_delete")
        host.waitFor("audio deleted") { !audio.exists() }
        // After the delete the audio tab is still present and keeps its label.
        assertEquals("音频", host.find("音频")!!.let { (it as android.widget.TextView).text })
    }
}
