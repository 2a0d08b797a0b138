/*
 * Shows category groups as a title plus a tag flow, and records tapped tags in companion-level
 * maps from a key string to a list of ids. When type is 1, taps go into selected, keyed by each
 * category's param and holding its id. Any other type goes into selfSelected, under the fixed key
 * "diy_course_cate_id" and holding diy_course_cate_id. Each tap toggles the id and calls
 * notifyItemChanged, which re-runs convert and builds a new ClassifyTagAdapter. That adapter reads
 * the same map to colour the tags. The counter functions sum the list sizes across all keys.
 */
package lms2.xz.act.app_v4.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import edu.melvora.swant.baselib.common.dp
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.Category
import lms2.xz.act.app_v4.bean.ClassifyGroup
import lms2.xz.act.libs.R

/**
 * 分类二级列表适配器
 */

class ClassifyAdapter(data: ArrayList<MultiItemEntity>, var type:Int): BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(
    R.layout.item_classify_lv2, data), LoadMoreModule {

    companion object{
        /**
         * Shared by every instance and lazily created by the getter, so a selection survives
         * rebinding and adapter recreation until the map is cleared.
         */
        var selected: HashMap<String, ArrayList<Int>>? = null
            get() {
                if(field == null){
                    field = HashMap()
                }
                return field
            }

        var selfSelected: HashMap<String, ArrayList<Int>>? = null
            get() {
                if(field == null){
                    field = HashMap()
                }
                return field
            }

        /**
         * Adds up the list sizes under all keys, so {"a":[1,2],"b":[5]} gives 3. A key whose list
         * was emptied by deselection still exists but adds 0.
         */
        fun selectedCount():Int{
            if(selected?.size == 0)  return 0
            var ret = 0
            val ks = selected?.keys!!
            for(k in ks){
                ret += selected?.get(k)?.size!!
            }
            return ret
        }

        fun selfSelectedCount():Int{
            if(selfSelected?.size == 0)  return 0
            var ret = 0
            val ks = selfSelected?.keys!!
            for(k in ks){
                ret += selfSelected?.get(k)?.size!!
            }
            return ret
        }
    }

    /**
     * Replaced on every bind of a group row, so it holds only the adapter built most recently.
     */
    var tagAdapter : ClassifyTagAdapter? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Only ClassifyGroup items are bound; other entity types leave the row's views untouched.
        when(item){
            is ClassifyGroup->{
                helper.setText(R.id.title, item.name)
                val flow = helper.getViewOrNull<TagFlowLayout>(R.id.flow)
                if(1 == this.type){
                    tagAdapter = ClassifyTagAdapter(context, item.children()!!, selected, 1)
                    flow?.setOnTagClickListener { view, position, parent ->
                        val ca = item.children()?.get(position)!!
                        // If the tapped id is already in the list for its param, it is removed and
                        // the row rebound, and the tap is consumed by returning true.
                        if(selected != null && selected?.get(ca.param) != null){
                            if(selected?.get(ca.param)?.contains(ca.id)!!){
                                selected?.get(ca.param)?.remove(ca.id!!)
                                this.notifyItemChanged(helper.position)
                                return@setOnTagClickListener true
                            }
                        }
                        try{
                            // Otherwise the id is added, creating the list on first use. For
                            // example, from an empty map, tapping param "p" with id 7 gives
                            // {"p":[7]}. Tapping it again takes the removal path above, leaving
                            // {"p":[]}.
                            if(!selected?.keys?.contains(ca.param)!!){//集合中尚未包含该分类
                                selected?.put(ca.param!!, arrayListOf(ca.id!!))//把分类（一级）及其选中的本身分类都放入
                            }else{
                                selected?.get(ca.param!!)?.add(ca.id!!)//否则把该本身分类添加到已有的该分类下
                            }
                        }catch (e:NullPointerException){
                            e.printStackTrace()
                        }
                        this.notifyItemChanged(helper.position)
                        true
                    }
                }else{//自定义课程分类
                    tagAdapter = ClassifyTagAdapter(context, item.children()!!, selfSelected, 2)
                    flow?.setOnTagClickListener { view, position, parent ->
                        val ca = item.children()?.get(position)!!
                        // This overwrites the category's own param, so all custom categories are
                        // stored under one key.
                        ca.param = "diy_course_cate_id"
                        if(selfSelected != null && selfSelected?.get(ca.param) != null){
                            if(selfSelected?.get(ca.param)?.contains(ca.diy_course_cate_id)!!){
                                selfSelected?.get(ca.param)?.remove(ca.diy_course_cate_id!!)
                                this.notifyItemChanged(helper.position)
                                return@setOnTagClickListener true
                            }
                        }
                        try{
                            if(!selfSelected?.keys?.contains(ca.param)!!){//集合中尚未包含该分类
                                selfSelected?.put(ca.param!!, arrayListOf(ca.diy_course_cate_id!!))//把分类（一级）及其选中的本身分类都放入
                            }else{
                                selfSelected?.get(ca.param!!)?.add(ca.diy_course_cate_id!!)//否则把该本身分类添加到已有的该分类下
                            }
                        }catch (e:NullPointerException){
                            e.printStackTrace()
                        }
                        this.notifyItemChanged(helper.position)
                        true
                    }
                }
                flow?.adapter = tagAdapter
            }
        }
    }

    /**
     * Builds one styled TextView per category, and its selection colouring reads the same map the
     * click handlers write.
     */
    class ClassifyTagAdapter(data: List<Category>):TagAdapter<Category>(data){
        constructor(context: Context, data: List<Category>, selected: HashMap<String, ArrayList<Int>>?, type: Int)
                :this(data){
            this.context = context
            this.selected = selected
            this.type = type
            // Margin and padding are converted from dp to pixels here; the one-argument
            // constructor leaves them at 0.
            margin = UiUtil.dp2px(context, 6)
            padding = UiUtil.dp2px(context, 12)
        }

        var type = 0
        var context:Context? = null
        var selected: HashMap<String, ArrayList<Int>>? = null
        var margin = 0
        var padding = 0

        override fun getView(parent: FlowLayout, position: Int, s: Category): View {
            // For custom categories, this copies diy_course_cate_id into id and sets the fixed
            // key, so the lookup below uses the same key and value as the click handler.
            if(2 == type){
                s.id = s.diy_course_cate_id
                s.param = "diy_course_cate_id"
            }
            val tv = TextView(context).apply {
                textSize = 16f
                gravity = Gravity.CENTER
                if(selected != null && s.param != null &&
                    selected!![s.param!!]!= null){
                    // A tag counts as selected only when its param has a list and that list
                    // contains its id; every other case gets the default style.
                    if(selected!![s.param!!]?.contains(s.id)!!){
                        setTextColor(0xFFFFFFFF.toInt())
                        setBackgroundResource(R.drawable.shap_classify_item_bg_selected)
                    }else{
                        setTextColor(0xFF333741.toInt())
                        setBackgroundResource(R.drawable.shap_classify_item_bg)
                    }
                }else{
                    setTextColor(0xFF333741.toInt())
                    setBackgroundResource(R.drawable.shap_classify_item_bg)
                }
                // The view id is the category id, and the non-null assertion throws if the id is
                // null.
                id = s.id!!
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 32.dp)
                        .apply {
                            setMargins(margin, margin, margin, margin)
                        }
                setPadding(padding, 0, padding, 0)
                layoutParams = lp
                text = s.name
            }
            return tv
        }
    }

}
