/*
 * Receives the home page data and hands it to the fragment's initView. It stops the
 * pull-to-refresh indicator on completion and on error. On error it also shows a no-network empty
 * view.
 */
package lms2.xz.act.app_v4.module.fragments

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.libs.R

class HomeInitDataSubscriber(private val fragment:HomeFragment):NESubscriber<BR<HomeBean>>(fragment){
    override fun onCompleted() {
        // The indicator is stopped before the base completion handling runs.
        if (fragment.binding.swiper.isRefreshing) {
            fragment.binding.swiper.isRefreshing = false
        }
        super.onCompleted()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        if (fragment.activity != null) {
            // The empty view is set only if the adapter has none yet, so repeated errors don't
            // replace it.
            if (fragment.adapter?.emptyLayout == null) fragment.adapter?.let {
                it.setEmptyView(UiUtil.createEmpty(fragment.activity!!, R.drawable.img_wwl, "呀!断网啦"))
            }
            if (fragment.binding.swiper.isRefreshing) fragment.binding.swiper.isRefreshing = false
        }
    }

    override fun onSuccess(t: BR<HomeBean>?) {
        // A null response or null data leaves the current view untouched.
        t?.data?.let {
            fragment.initView(it)
        }
    }
}
