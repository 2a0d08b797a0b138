package edu.melvora.swant.common.image

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import edu.melvora.swant.baselib.common.base.BaseActivity

/**
 * 大图预览：extra "images"（图片地址列表）左右滑动查看，从第"index"张开始，点击图片关闭
 */
class ImagePreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = intent.getStringArrayListExtra("images") ?: arrayListOf()
        val pager = ViewPager(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(this@ImagePreviewActivity)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // 与打开本页时的共享元素同名，转场动画落到这张图上
                ViewCompat.setTransitionName(image, images[position])
                Glide.with(image).load(images[position]).into(image)
                image.setOnClickListener { supportFinishAfterTransition() }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        setContentView(pager)
        pager.currentItem = intent.getIntExtra("index", 0)
    }

    override fun initStatusBar() {
        window.statusBarColor = Color.BLACK
    }
}
