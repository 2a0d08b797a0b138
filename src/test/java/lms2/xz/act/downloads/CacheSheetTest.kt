package lms2.xz.act.downloads

import android.widget.Spinner
import com.liulishuo.filedownloader.DownloadBSDialogFragment
import java.io.File
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.account.SettingActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cache sheet of a course (DownloadBSDialogFragment): video/audio/documents, SD/HD, one item, cache all. */
class CacheSheetTest : DownloadsTest() {
    private fun select(spinner: String, position: Int) {
        (host.find(spinner) as Spinner).setSelection(position)
        host.pump()
    }

    @Test
    fun downloadsOneItemAndCachesAllFromACourse() {
        signIn()
        open("/app/learn_course") { it.withInt("relation_id", 501) }
        val screen = host.waitForActivity(CourseLearnActivity::class.java)
        host.waitFor("course loaded") { screen.result.isNotEmpty() }
        val (l11, l12) = screen.result

        // on mobile data, with downloads over it not allowed: the question, which leads to the setting
        host.tap("iv_down")
        host.waitFor("mobile-data question") { host.find("当前环境不允许下载,是否前往更改设置") != null }
        host.tap("更改设置")
        host.waitForActivity(SettingActivity::class.java)
        host.tap("sw_allow_download")
        host.back().pump(1000)   // the download icon takes one tap a second
        host.tap("iv_down")
        host.waitFor("the sheet") { host.find("缓存全部视频") != null }

        // cache all: the count and size asked first
        host.tap("缓存全部视频")
        host.waitFor("size confirmation") { host.find("缓存2个文件") != null }
        host.tap("确定")
        host.waitFor("the videos in SD") { cached(l11.mp4_url!!).exists() && cached(l12.mp4_url!!).exists() }

        // one item, in HD
        select("sp", 1)
        host.tap("iv_state")
        host.waitFor("1.1 in HD") { cached(l11.mp4_url_st!!).exists() }
        // its record keeps the quality the spinner shows, not the one the sheet opened with
        val sManager = App_v4.sManager
        assertEquals(1, (sManager.modelList + sManager.doneModelList).first { it.url == l11.mp4_url_st }.hd)

        // the audio, all (1.1 and 1.3)
        select("sp_type", 1)
        host.tap("缓存全部音频")
        host.waitFor("size confirmation") { host.find("缓存2个文件") != null }
        host.tap("确定")
        host.waitFor("audio of 1.1 and 1.3") { cached(l11.mp3_url!!).exists() && cached(screen.result[2].mp3_url!!).exists() }

        // the course's document
        select("sp_type", 2)
        host.tap("iv_state")
        host.waitFor("document") { File(cacheDir, "用电安全手册.pdf").exists() }
        // the course JSON kept for the downloads screens
        assertTrue(File(Const.Download.GSON_CACHE_PATH, "${App_v4.mobile}_11.cache").exists())

        // a sheet the system recreates through the no-argument constructor has no course to list: it closes
        DownloadBSDialogFragment().show(screen.supportFragmentManager, "recreated")
        host.pump()
        assertNull(screen.supportFragmentManager.findFragmentByTag("recreated"))
    }
}
