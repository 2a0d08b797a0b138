package edu.melvora.swant.baselib.common

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test

class ClickProxyTest {

    @Test
    fun secondClickWithinTheIntervalIsDropped() {
        var clicks = 0
        val proxy = ClickProxy(View.OnClickListener { clicks++ })
        proxy.onClick(null)
        proxy.onClick(null)
        assertEquals(1, clicks)
    }

    @Test
    fun eachProxyGuardsOnlyItsOwnClicks() {
        var clicks = 0
        val origin = View.OnClickListener { clicks++ }
        ClickProxy(origin).onClick(null)
        ClickProxy(origin).onClick(null)
        assertEquals(2, clicks)
    }
}
