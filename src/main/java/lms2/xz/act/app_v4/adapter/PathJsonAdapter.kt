/*
 * Renders each JSON object's title as one step of a path: quotes are stripped from the title,
 * every step but the last gets a trailing " > ", and the last step is coloured differently.
 */
package lms2.xz.act.app_v4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import lms2.xz.act.libs.R

class PathJsonAdapter(data: MutableList<JsonObject>): BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_text,data) {
    override fun convert(helper: BaseViewHolder, item: JsonObject) {
        if (helper.position==data.size-1){
            helper.setText(R.id.tv,""+item.get("title")?.toString()?.replace("\"",""))
            helper.setTextColor(R.id.tv,0xFF1890FF.toInt())
        }else{
            helper.setText(R.id.tv,""+item.get("title")?.toString()?.replace("\"","")+" > ")
            helper.setTextColor(R.id.tv,0xFF252D34.toInt())
        }
    }

}
