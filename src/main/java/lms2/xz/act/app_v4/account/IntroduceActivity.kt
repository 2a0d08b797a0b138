/*
 * Provides a screen-shape helper and a base activity that pages through a run of full-size images.
 * Subclasses name the drawable for each 1-based index. onCreate turns each consecutive existing
 * drawable into a page that advances on tap, then gives the adapter to vp.
 */
package lms2.xz.act.app_v4.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide

import edu.melvora.swant.baselib.common.adapter.ViewsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseActivity

const val SCALE_16_9 = "16_9"
const val SCALE_18_9 = "18_9"
const val SCALE_21_9 = "21_9"

/**
 * Compares width to height. 2400 by 1080 gives about 2.22 and SCALE_21_9, 2160 by 1080 gives 2.0
 * and SCALE_18_9, and 1920 by 1080 gives about 1.78 and SCALE_16_9.
 */
fun getScreenScale(v: View): String {
    val scale = v.width.toFloat() / v.height
    if (scale >= 2.1666667f) return SCALE_21_9
    if (scale < 1.8888888f) return SCALE_16_9
    return SCALE_18_9
}

abstract class IntroduceActivity : BaseActivity(), View.OnClickListener {
    var res_group_name = "introduce"

    var vp: ViewPager? = null
    var adapter: ViewsPagerAdapter? = null

    abstract fun getImageResName(index: Int): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ViewsPagerAdapter()

        var id: Int
        var i = 1
        // add one page per drawable until no resource is found for the next index
        while (true) {
            id =
                resources.getIdentifier(this.getImageResName(i), "drawable", packageName)
            // getIdentifier returns 0 for a missing name, so a gap ends the run: with drawables
            // for 1, 2 and 4, only two pages are built.
            if (id == 0) break
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnClickListener(this)
            Glide.with(this).load(id).into(imageView)
            adapter?.addView(imageView, i.toString())
            // Stops before ++i could overflow.
            if (i == Int.MAX_VALUE) break
            ++i
        }

        vp?.adapter = adapter
    }

    override fun onClick(v: View?) {
        if (vp != null) {
            val isEnd = vp!!.currentItem == adapter?.views?.size!! - 1
            // A tap on the last page leaves it where it is.
            if (!isEnd) {
                vp?.currentItem = vp?.currentItem!! + 1
            }
        }
    }
}
