package com.xianzhiapp.view.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import lms2.xz.act.libs.databinding.BannerBinding

/**
 * 图片轮播：update(图片地址)后自动翻页（间隔[delay]毫秒，末页之后回到首页），底部圆点指示当前页，
 * 触摸时暂停；每页由setLayoutRes的布局生成，图片显示在其中第一个ImageView里
 */
class Banner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val urls = ArrayList<String>()
    private var layoutRes = 0
    private var clickListener: OnBannerClickListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = false
    var delay = 3000L

    private val task = object : Runnable {
        override fun run() {
            if (urls.size > 1) {
                binding.viewpager.currentItem = (binding.viewpager.currentItem + 1) % urls.size
            }
            handler.postDelayed(this, delay)
        }
    }

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, container, false)
            else ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            findImageView(page)?.let { Glide.with(it).load(urls[position]).into(it) }
            page.setOnClickListener { clickListener?.OnBannerClick(position) }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    init {
        binding.titleView.visibility = View.GONE
        binding.numIndicator.visibility = View.GONE
        binding.numIndicatorInside.visibility = View.GONE
        binding.indicatorInside.visibility = View.GONE
        binding.viewpager.adapter = adapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }
        })
    }

    /**
     * 每页的布局
     */
    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        binding.viewpager.addOnPageChangeListener(listener)
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener?) {
        clickListener = listener
    }

    /**
     * 换成新的图片并从第一张开始轮播
     */
    fun update(images: List<String>?) {
        urls.clear()
        images?.let { urls.addAll(it) }
        adapter.notifyDataSetChanged()
        binding.indicator.removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        if (urls.size > 1) {
            urls.forEach { _ ->
                binding.indicator.addView(View(context), LinearLayout.LayoutParams(size, size).apply {
                    setMargins(size / 2, 0, size / 2, 0)
                })
            }
        }
        binding.viewpager.setCurrentItem(0, false)
        selectIndicator(0)
        startAutoPlay()
    }

    fun startAutoPlay() {
        autoPlay = true
        handler.removeCallbacks(task)
        handler.postDelayed(task, delay)
    }

    fun stopAutoPlay() {
        autoPlay = false
        handler.removeCallbacks(task)
    }

    private fun selectIndicator(position: Int) {
        for (i in 0 until binding.indicator.childCount) {
            binding.indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
        }
    }

    private fun findImageView(v: View): ImageView? {
        if (v is ImageView) return v
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) findImageView(v.getChildAt(i))?.let { return it }
        }
        return null
    }

    // 手指按住时暂停轮播，松开后继续
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (autoPlay) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> handler.removeCallbacks(task)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(task)
                    handler.postDelayed(task, delay)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(task)
        super.onDetachedFromWindow()
    }
}
