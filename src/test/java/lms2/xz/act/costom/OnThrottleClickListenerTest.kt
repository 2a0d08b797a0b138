package lms2.xz.act.costom

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class OnThrottleClickListenerTest {

    @Test
    fun repeatedTapsWithinOneSecondReachTheHandlerOnce() {
        var taps = 0
        val listener = object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                taps++
            }
        }
        repeat(3) { listener.onClick(null) }
        assertEquals(1, taps)
    }

    @Test
    fun aTapAfterTheIntervalGoesThrough() {
        var taps = 0
        val listener = object : OnThrottleClickListener2() {
            override fun onThrottleClick(v: View?) {
                taps++
            }
        }
        listener.onClick(null)
        Thread.sleep(OnThrottleClickListener.INTERVAL + 50)
        listener.onClick(null)
        assertEquals(2, taps)
    }
}
