package com.xianzhiapp.view.banner

/**
 * 轮播图点击，position为图片下标
 */
interface OnBannerClickListener {
    fun OnBannerClick(position: Int)
}
