package lms2.xz.act.main

import android.widget.ImageView
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.account.SettingActivity
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each image the code makes tappable shows a picture, so that a finger finds it. */
class TappableImagesTest : JobTest() {

    /** The id names of the tappable images on the top window that show nothing. */
    private fun blankImages(): List<String?> {
        return host.all(host.windows().last()).filter { it is ImageView && it.isClickable && it.drawable == null }.map { host.idName(it) }
    }

    @Test
    fun theMainScreenTheToolbarBackAndTheCreateButtonShowTheirPictures() {
        App_v4.calendarDialogShowed = 1
        openMain().waitForActivity(MainActivity::class.java)
        host.tap("rb_mine")
        assertEquals(emptyList<String>(), blankImages())
        open("/app/setting").waitForActivity(SettingActivity::class.java)
        assertEquals(emptyList<String>(), blankImages())
        open("/app/activity/manage").waitForActivity(OfflineEventActivity::class.java)
        assertEquals(emptyList<String>(), blankImages())
    }
}
