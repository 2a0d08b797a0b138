/*
 * Base quick adapter over SizeRecoder items whose topPageIndex, pageSize and total are written by
 * BaseTencentDocActivity as pages load.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseTencentDocAdapter(itemLayoutId: Int, data: MutableList<SizeRecoder>?) :
    BaseQuickAdapter<SizeRecoder, BaseViewHolder>(itemLayoutId, data) {

    var topPageIndex: Int = 0
    var pageSize = 5
    var total: Int = 0
}
