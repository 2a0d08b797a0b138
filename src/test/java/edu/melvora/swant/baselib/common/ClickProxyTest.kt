/*
 * Checks that ClickProxy passes a first click to its listener, drops an immediate second one and
 * passes a later one.
 */
package edu.melvora.swant.baselib.common

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class ClickProxyTest {

    @Test
    fun aClickWithinTheIntervalIsDroppedAndOneAfterItGoesThrough() {
        var clicks = 0
        val proxy = ClickProxy(View.OnClickListener { clicks++ })
        proxy.onClick(null)
        proxy.onClick(null)
        assertEquals(1, clicks)
        // Waits past the interval so that the third click goes through, raising the count to 2.
        Thread.sleep(1050)
        proxy.onClick(null)
        assertEquals(2, clicks)
    }
}
