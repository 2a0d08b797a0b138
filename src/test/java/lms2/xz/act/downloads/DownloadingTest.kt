/*
 * Exercises the downloading screen against the real download queue. A Slow network holds every
 * request until open is called, so a task can be seen waiting, then paused and resumed before any
 * bytes arrive. The first test pauses, resumes and finishes an audio task, then deletes a second
 * task in edit mode. The second rebuilds the task manager from storage as a restart would. row
 * reads only the visible view holders, so a finished or absent task reads as null.
 */
package lms2.xz.act.downloads

import com.liulishuo.filedownloader.DownloadAdapter
import com.liulishuo.filedownloader.DownloadTaskManager
import com.liulishuo.filedownloader.DownloadingActivity
import com.liulishuo.filedownloader.FileDownloader
import lms2.xz.act.app_v4.App_v4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The downloading screen (/download/downloading) and the download queue under it. */
class DownloadingTest : DownloadsTest() {
    /**
     * Only laid-out children are inspected, so a row that is not on screen counts as missing.
     */
    private fun row(title: String): DownloadAdapter.DownloadListViewHolder? {
        val list = host.waitForActivity(DownloadingActivity::class.java).recycler
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as DownloadAdapter.DownloadListViewHolder }
            .firstOrNull { it.tvTitle.text == title }
    }

    @Test
    fun showsProgressPausesResumesAndDeletesSelectedTasks() {
        signIn()
        val json = courseJson()
        val lecture = course(json).lecture!![0].children!![0]
        val network = Slow(lecture.mp3_url!!)
        val url = network.url
        queue(json, "1.1 触电急救", url, audio = 1)
        host.waitFor("download service started") { FileDownloader.getImpl().isServiceConnected }
        open("/download/downloading")
        // Any of the three early statuses is accepted, because while the gate is closed the task
        // may be at any of these stages.
        host.waitFor("the task waiting for the network") { row("1.1 触电急救")?.tvStatus?.text in listOf("等待下载", "开始下载", "已连接") }
        host.tap("1.1 触电急救")
        // canDownload is checked as well, so the next tap resumes the task instead of pausing it
        // again.
        host.waitFor("paused") { row("1.1 触电急救")?.tvStatus?.text == "已暂停" && row("1.1 触电急救")!!.canDownload }
        // the stalled connection ends (the paused download drops it), then the task is resumed
        network.open()
        // Opening the gate lets the request stalled before the pause finish. answered reaching 1
        // shows it ended, and the 300 ms pump lets the app settle before the resume tap.
        host.waitFor("stalled connection answered") { network.answered.get() == 1 }.pump(300)
        host.tap("1.1 触电急救")
        host.waitFor("downloaded") { cached(url).exists() }
        host.waitFor("finished task gone") { row("1.1 触电急救") == null }
        // The cached file must hold exactly 4437 bytes, which shows the whole body arrived.
        assertEquals(4437, cached(url).length())

        host.back()
        queue(json, "1.2 安全用电常识", Slow(lecture.mp4_url!!).url)
        open("/download/downloading")
        host.waitFor("second task listed") { row("1.2 安全用电常识") != null }
        host.tap("编辑")
        host.tap("1.2 安全用电常识")
        assertTrue(row("1.2 安全用电常识")!!.cbSelect.isChecked)
        host.tap("删除")
        host.waitFor("deleted") { row("1.2 安全用电常识") == null }
        // A fresh DownloadTaskManager reads the stored queue, so an empty list shows the delete
        // reached storage and not only the screen.
        assertEquals(0, DownloadTaskManager(host.app).modelList.size)
    }

    @Test
    fun theQueueSurvivesARestart() {
        signIn()
        val json = courseJson()
        val lecture = course(json).lecture!![0].children!![0]
        val network = Slow(lecture.mp4_url!!)
        val url = network.url
        queue(json, "1.1 触电急救", url)
        host.waitFor("download started") { FileDownloader.getImpl().isServiceConnected }
        // the process ends with the download unfinished; the next start reads the queue back from SQLite
        FileDownloader.getImpl().pauseAll()
        // Swapping App_v4.sManager makes the app use a manager built only from stored records, as
        // after a restart.
        App_v4.sManager = DownloadTaskManager(host.app)
        assertEquals(listOf("1.1 触电急救"), App_v4.sManager.modelList.map { it.title })
        network.open()
        host.waitFor("stalled connection answered") { network.answered.get() == 1 }.pump(300)
        open("/download/downloading")
        host.waitFor("listed") { row("1.1 触电急救")?.canDownload == true }
        host.tap("1.1 触电急救")
        host.waitFor("downloaded") { cached(url).exists() }
        // One done record shows the resumed task moved from the queue to the finished list.
        assertEquals(1, DownloadTaskManager(host.app).doneModelList.size)
    }
}
