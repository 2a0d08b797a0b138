/*
 * Grid adapter that shows app groups as title rows (type 0) and apps as icon cells with a name
 * (type 1), with load-more support. The layout comes from each entity's itemType, but convert
 * dispatches on the Kotlin class. An Apps or AppGroup item must therefore report the type whose
 * layout holds the views it sets.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.Apps
import lms2.xz.act.app_v4.bean.struct.AppGroup
import lms2.xz.act.libs.R

class ApplicationsAdapterV2(data: ArrayList<MultiItemEntity>, var spanCount: Int) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Computed lazily as screen width divided by spanCount and then cached, e.g. 1080 / 4 = 270. A
     * later change to spanCount does not recompute it while the cached value is nonzero.
     */
    var itemWidth = 0
        get() {
            if (field == 0) {
                field = UiUtil.getScreenWidth(context) / spanCount
            }
            return field
        }

    init {
        addItemType(0, R.layout.apps_ll_title)
        addItemType(1, R.layout.item_apps_child)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is Apps -> {
                helper.getViewOrNull<ImageView>(R.id.iv)?.let {
                    Glide.with(context)
                            .load(item.logo)
                            .into(it)
                }
                helper.setText(R.id.tv, item.name)
            }
            is AppGroup -> {
                helper.setText(R.id.tv_name, item.name)
            }
        }
    }


}
