package lms2.xz.act.course

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lms2.xz.act.app_v4.module.learn.offline_event.CreateEventActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.module.points.PointsCreateOrderActivity
import lms2.xz.act.app_v4.module.points.PointsGoodsDetailActivity
import lms2.xz.act.plans.see
import org.junit.Assert.assertEquals
import org.junit.Test

/** What a screen's code fills or shows lies on the screen, or in a list or page that scrolls to it. */
class ContentFitsTest : CourseTest() {

    /**
     * Shown words and controls of the top window cut off outside any scrolling view, and filled lists with no room
     * (pages of a pager beside the one shown aside).
     */
    private fun outOfReach(): List<String> {
        val root = host.windows().last()
        fun scrolls(v: View): Boolean = generateSequence(v.parent) { it.parent }
            .any { it is RecyclerView || it.javaClass.name.let { n -> n.contains("ScrollView") || n.contains("ListView") } }
        return host.all(root).filter { v ->
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            if (at[0] >= root.width || at[0] + v.width <= 0) return@filter false
            if (v is RecyclerView) return@filter (v.adapter?.itemCount ?: 0) > 0 && v.height == 0
            if (!(v is TextView && !v.text.isNullOrBlank()) && !v.isClickable || scrolls(v)) return@filter false
            val r = Rect()
            !v.getGlobalVisibleRect(r) || r.height() < v.height || r.width() < v.width
        }.map { "${host.idName(it)} '${(it as? TextView)?.text ?: ""}'" }
    }

    @Test
    fun theCoursePageThePlayerTheOrderAndTheTreeFit() {
        signIn()
        // the course page: its title, teacher, lecture list and learning rules, and the player's controls in reach of a finger
        val screen = course { it.withInt("relation_id", 501) }
        host.see("学完全部8节课程，获得2学分")
        assertEquals(emptyList<String>(), outOfReach())
        host.tap("1.2 安全用电常识")
        host.waitFor("playing") { screen.player?.currentState == 2 }
        skip(5)
        controls(screen)
        assertEquals(emptyList<String>(), outOfReach())
        host.touchAt(screen.player!!.findViewById(lms2.xz.act.libs.R.id.start))
        host.waitFor("paused") { screen.player?.currentState == 5 }
        lecture(screen, "1.3 电工口诀（音频）")
        host.waitFor("audio playing") { screen.player?.currentState == 2 && screen.player?.isPlayAudio == true }
        assertEquals(emptyList<String>(), outOfReach())
        // the points order: the goods, its price and the balance
        open("/app/points/goods") { it.withInt("id", 1) }.waitForActivity(PointsGoodsDetailActivity::class.java)
        host.tap("兑换").waitForActivity(PointsCreateOrderActivity::class.java)
        host.see("定制保温杯").see("300 积分").see("860 积分")
        assertEquals(emptyList<String>(), outOfReach())
        // the department tree: both levels of the path
        open("/event/create?step=1").waitForActivity(CreateEventActivity::class.java)
        host.tap("ll_their_department").waitForActivity(TreeActivity::class.java)
        host.touchAt(host.find("下级")!!)
        host.see("研发部")
        assertEquals(emptyList<String>(), outOfReach())
    }
}
