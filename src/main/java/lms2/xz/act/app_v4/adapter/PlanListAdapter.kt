/*
 * Binds a learning-plan list in which header rows (PlanDetail.ModuleBean) and the entries under
 * them (PlanDetail.ModuleBean.ListBean) share one RecyclerView through BaseMultiItemQuickAdapter.
 * convert picks the branch with a Kotlin type check, then fills the row according to module_type
 * and the adapter's isDetail mode. The mutable fields total_num, time_status and learning_status
 * are read on every bind, so callers should set them before the data is shown or refreshed. Every
 * entry row first resets the views it may touch, because recycled holders keep the previous row's
 * visibility, colours and drawables.
 */
package lms2.xz.act.app_v4.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.PlanDetail
import lms2.xz.act.libs.R

/**
 * isDetail selects the display mode. -1 shows completion counts and registers tv_ext for clicks. 1
 * shows the learner's progress. Any other value, including the default 0, falls through to the
 * plain else branches.
 */
class PlanListAdapter(
        var isDetail: Int = 0,
        data: MutableList<MultiItemEntity>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * total_num is the denominator of the "finish_num/total_num" text that modes -1 of types 1 to
     * 5 show. It must be assigned before binding, or it shows as 0.
     */
    var total_num: Int = 0
    /**
     * time_status is the adapter-wide status that the lock test compares with an item's own
     * time_status. With the default 2, an item whose time_status is 3 is drawn locked. If this is
     * set to anything else, only items with time_status 1 are locked.
     */
    var time_status: Int = 2
    /**
     * learning_status is only read for type 1 rows in mode 1. A value of 0 shows learned progress,
     * while null or any other value shows course length instead.
     */
    var learning_status: Int? = 0

    /**
     * The BaseMultiItemQuickAdapter maps each itemType value to a layout. Click views are
     * registered once here, so changing isDetail after construction does not add or remove the
     * tv_ext click target.
     */
    init {
        //找到Module与ListBean对应的layoutResId
        addItemType(0, R.layout.item_plan_module)
        // itemType 0 inflates the module header layout and itemType 1 the entry layout. Each
        // entity's itemType must match one of these two values.
        addItemType(1, R.layout.item_plan_in_module)
        if (isDetail == -1) {
            // tv_ext only becomes clickable in the -1 mode, where it holds the completion count.
            // tv_more is registered for every mode.
            addChildClickViewIds(R.id.tv_ext)
        }
        addChildClickViewIds(R.id.tv_more)
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        /*模块部分的模块相对简单点*/
        if (item is PlanDetail.ModuleBean) {
            //Module
            val tv_more: TextView? = helper.getViewOrNull(R.id.tv_more)
            helper.setText(R.id.tv_title, item.module_title)
            // When task_num is 0 or negative, the progress text is cleared rather than left over
            // from a recycled header. For example, finish_task_num 2 and task_num 5 gives "完成2/5".
            if (item.task_num > 0) helper.setText(R.id.tv_progress, "完成${item.finish_task_num}/${item.task_num}")
            else helper.setText(R.id.tv_progress, "")
            // The more link's visibility follows item.hasMore(). The safe call skips this when the
            // layout has no tv_more.
            if (item.hasMore()) tv_more?.visibility = View.VISIBLE else tv_more?.visibility = View.GONE

            // A date range is only shown on headers whose module_type is 1 and only when both ends
            // are non-empty. Otherwise tv_time is removed from layout.
            if (item.module_type == 1 && !item.start_time.isNullOrEmpty() && !item.end_time.isNullOrEmpty()) {
                helper.setVisible(R.id.tv_time, true)
                helper.setText(R.id.tv_time, "${StrUtil.formatTime(item.start_time)} 至 ${StrUtil.formatTime(item.end_time)}")
            } else helper.setGone(R.id.tv_time, true)
        } else if (item is PlanDetail.ModuleBean.ListBean) {

            //初始化view
            helper.setGone(R.id.tv_compulsory, true)
            // The limit, lock and compulsory views start gone, and the text colours start at their
            // normal values. Only the branches below turn them back on, so a locked row cannot
            // leave its lock on the next recycled item.
            helper.setGone(R.id.ll_limit, true)
            helper.setGone(R.id.tv_limit, true)
            helper.setGone(R.id.tv_time_limit, true)
            helper.setGone(R.id.iv_lock, true)
            helper.setTextColor(R.id.tv_title, Color.parseColor("#ff252d34"))
            helper.setTextColor(R.id.tv_more, Color.parseColor("#ff888a8c"))
            val tv_tag: TextView? = helper.getViewOrNull(R.id.tv_tag)
            val iv_cover: ImageView? = helper.getViewOrNull(R.id.iv_cover)
            val tv_more: TextView? = helper.getViewOrNull(R.id.tv_more)
            // This clears any location icon a type 2 row may have set on tv_more.
            tv_more?.setCompoundDrawables(null, null, null, null)
            //设置封面图片
            if (iv_cover != null) {
                // A non-empty picture URL always wins. Without one, types 6, 3 and 4 load a
                // bundled cover through Glide.
                if (!TextUtils.isEmpty(item.picture)) Glide.with(context).load(item.picture).into(iv_cover)
                else if (item.module_type == 6) Glide.with(context).load(R.drawable.img_pg).into(iv_cover)
                else if (item.module_type == 3) Glide.with(context).load(R.drawable.img_ks).into(iv_cover)
                else if (item.module_type == 4) Glide.with(context).load(R.drawable.cover_plan_list_questions).into(iv_cover)
            }
            //设置title
            helper.setText(R.id.tv_title, item.title)
            val iv_status: ImageView? = helper.getViewOrNull(R.id.iv_status)
            val tv_status: TextView? = helper.getViewOrNull(R.id.tv_status)
            if (tv_status != null) {
                tv_status.visibility = View.GONE
            }
            // getView is not the nullable variant, so the entry layout must contain iv_has_pass.
            // It is hidden here and only type 6 in a non -1 mode shows it again.
            val iv_has_pass = helper.getView<ImageView>(R.id.iv_has_pass)
            iv_has_pass.visibility = View.GONE
            if (item.module_type == 1) {
                //图像一直不显示
                iv_status?.visibility = View.GONE

                //是否是 -- 必修课程
                if (1 == item.is_compulsory) {
                    helper.setVisible(R.id.tv_compulsory, true)
                    helper.setText(R.id.tv_compulsory, "必修")
                }

                helper.setText(R.id.tv_subs, item.sub_course_title)

                if (isDetail == -1) {
                    // In mode -1, tv_more holds the label and tv_ext holds the count. For example,
                    // finish_num 12 with total_num 40 shows "12/40".
                    tv_more?.text = "学分${item.credit}分 | 完成人数:"
                    helper.setText(R.id.tv_ext, "${item.finish_num}/${total_num}")
                    helper.setTextColor(R.id.tv_ext, Color.parseColor("#ff1990ff"))
                } else {
                    helper.setText(R.id.tv_ext, "")
                    if (isDetail == 1) {
                        // In mode 1, the credit line ends in progress or in duration, depending on
                        // the adapter-wide learning_status rather than on the item.
                        tv_more?.text = ("学分${item.credit}分 | " +
                                if (learning_status != null && learning_status == 0)
                                    "已学${item.progress}%" else "时长${item.course_length}")
                    } else {
                        // In the remaining modes, duration is omitted when resource_type is 1. In
                        // that case only the credit text is shown.
                        tv_more?.text = ("学分${item.credit}分" +
                                if (item.resource_type != 1) " | 时长${item.course_length}" else "")
                    }

                }

                // Lock test, for example: the item has time_status 3 and the adapter keeps its
                // default 2, so the row shows the lock and the limit views with greyed text. Item
                // time_status 1 is locked regardless of the adapter field.
                if (1 == item.time_status || (3 == item.time_status && 2 == time_status)) {
                    helper.setVisible(R.id.ll_limit, true)
                    helper.setVisible(R.id.tv_limit, true)
                    helper.setVisible(R.id.iv_lock, true)
                    helper.setTextColor(R.id.tv_title, Color.parseColor("#cc888a8c"))
                    helper.setTextColor(R.id.tv_more, Color.parseColor("#cc888a8c"))
                    helper.setTextColor(R.id.tv_ext, Color.parseColor("#cc888a8c"))

                }
                //tag的标题与背景
                tv_tag?.text = "课程"
                // The tag text and background are set on every type branch, because recycled rows
                // would otherwise keep another type's tag.
                tv_tag?.background = context.resources.getDrawable(R.drawable.blue_tag_bg)
            } else if (item.module_type == 2) {

                if (isDetail == -1) {
                    tv_more?.text = ("学分${item.credit}分 | 完成人数:")
                    helper.setText(R.id.tv_ext, "${item.finish_num}/${total_num}")
                } else {
                    // Outside mode -1, an activity shows its address with a 10dp location icon on
                    // the left. setBounds is required because setCompoundDrawables does not size
                    // the drawable itself.
                    if (!TextUtils.isEmpty(item.address)) {
                        tv_more?.text = item.address
                        val drawable_top = context.resources.getDrawable(R.drawable.logo_dw)
                        val dp = UiUtil.dp2px(context, 10)
                        drawable_top.setBounds(0, 0, dp, dp)
                        tv_more?.setCompoundDrawables(drawable_top, null, null, null)
                    } else tv_more?.setCompoundDrawables(null, null, null, null)
                }

                if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
                    // The range is shown only when both start_time and end_time are present.
                    helper.setText(R.id.tv_subs, "${StrUtil.formatTime(item.start_time!!)} - ${StrUtil.formatTime(item.end_time!!)}")
                } else helper.setText(R.id.tv_subs, "")
                // Activity rows use their own tag text and the green background. iv_status for
                // this type is set further down, in the special-status block.
                tv_tag?.text = "活动"
                tv_tag?.background = context.resources.getDrawable(R.drawable.green_tag_bg)
            } else if (item.module_type == 3) {
                if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
                    helper.setText(R.id.tv_subs, "${StrUtil.formatTime(item.start_time!!)} - ${StrUtil.formatTime(item.end_time!!)}")
                } else helper.setText(R.id.tv_subs, "")
                tv_tag?.text = "考试"
                tv_tag?.background = context.resources.getDrawable(R.drawable.orange_tag_bg)
                if (isDetail == -1) {
                    tv_more?.text = "学分${item.credit}分 | 完成人数:"
                    helper.setText(R.id.tv_ext, "${item.finish_num}/${total_num}")
                } else {
                    // This exam summary is shown outside mode -1. If the scores are floating
                    // point, toInt() drops the fraction, so 59.9 appears as 59.
                    tv_more?.text = ("时长${item.duration}分钟 | 总分${item.paper_score.toInt()}分 | 及格${item.pass_score.toInt()}分")
                }

            } else if (item.module_type == 4) {
                if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
                    helper.setText(R.id.tv_subs, "${StrUtil.formatTime(item.start_time!!)} - ${StrUtil.formatTime(item.end_time!!)}")
                } else helper.setText(R.id.tv_subs, "")
                tv_tag?.text = "问卷"
                tv_tag?.background = context.resources.getDrawable(R.drawable.orange_tag_bg)
                if (isDetail == -1) {
                    // A questionnaire has no credit line, so mode -1 shows only the completion
                    // label, while the other modes blank both texts.
                    tv_more?.text = ("完成人数:")
                    helper.setText(R.id.tv_ext, "${item.finish_num}/${total_num}")
                } else {
                    tv_more?.text = ""
                    helper.setText(R.id.tv_ext, "")
                }

            } else if (item.module_type == 5) {
                helper.setVisible(R.id.iv_status, false)
                // Document rows never show a subtitle, and tv_ext is cleared first so that only
                // mode -1 refills it.
                helper.setText(R.id.tv_subs, "").setText(R.id.tv_ext, "")
                if (1 == item.is_compulsory) {
                    helper.setVisible(R.id.tv_compulsory, true)
                    helper.setText(R.id.tv_compulsory, "必修")
                }
                when (isDetail) {
                    -1 -> {
                        // Mode -1 prefixes the count with the number of documents. Mode 1 shows
                        // document count and learned percentage, and the other modes show nothing.
                        helper.setText(R.id.tv_more, "${item.document_num}个文档 | 完成人数:").setText(R.id.tv_ext, "${item.finish_num}/${total_num}")
                        helper.setTextColor(R.id.tv_ext, Color.parseColor("#cc1900ff"))
                    }
                    1 -> {
                        helper.setText(R.id.tv_more, "${item.document_num}" + "个文档 | 已学${item.progress}%")
                    }
                    else -> {
                        helper.setText(R.id.tv_more, "")
                    }
                }

                // This is the same lock rule as type 1, but document rows also reveal
                // tv_time_limit with the allowed range.
                if (1 == item.time_status || (3 == item.time_status && 2 == time_status)) {
                    helper.setVisible(R.id.ll_limit, true)
                    helper.setVisible(R.id.tv_limit, true)
                    helper.setVisible(R.id.tv_time_limit, true)
                    helper.setVisible(R.id.iv_lock, true)
                    // The range is shown only when both start_time and end_time are present.
                    if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
                        helper.setText(R.id.tv_time_limit, "${StrUtil.formatTime(item.start_time!!)} 至 ${StrUtil.formatTime(item.end_time!!)}")
                    } else helper.setText(R.id.tv_time_limit, "")
                    helper.setTextColor(R.id.tv_title, Color.parseColor("#cc888a8c"))
                    helper.setTextColor(R.id.tv_more, Color.parseColor("#cc888a8c"))
                    helper.setTextColor(R.id.tv_ext, Color.parseColor("#cc888a8c"))
                }

                tv_tag?.text = "文档"
                tv_tag?.background = context.resources.getDrawable(R.drawable.light_blue_tag_bg)
            } else if (item.module_type == 6) {
                // Type 6 rows carry no tag. The background is nulled so that a recycled row's tag
                // shape does not remain.
                tv_tag?.text = ""
                tv_tag?.background = null
                iv_status?.visibility = View.GONE
                if (isDetail == -1) {
                    // In mode -1 the row uses title and counts complate_target_num over
                    // target_num, ignoring total_num. The other modes switch the title to
                    // main_title.
                    helper.setText(R.id.tv_title, item.title)
                    helper.setText(R.id.tv_more, "完成人数:")
                    helper.setText(R.id.tv_ext, "${item.complate_target_num}/${item.target_num}")
                    helper.setText(R.id.tv_subs, "")
                } else {
                    helper.setText(R.id.tv_title, item.main_title)
                    Log.e("状态TAG====", item.rator_status.toString())
                    iv_has_pass.visibility = View.VISIBLE
                    // rator_status picks the badge: 3 and 1 map to fixed images, and 2 depends on
                    // is_completed. Any other value hides the badge again.
                    when (item.rator_status) {
                        3 -> iv_has_pass.setImageResource(R.drawable.logo_yjs)
                        2 -> {
                            if (1 == item.is_completed)
                                iv_has_pass.setImageResource(R.drawable.logo_ypg)
                            else iv_has_pass.setImageResource(R.drawable.logo_jxz)
                        }
                        1 -> iv_has_pass.setImageResource(R.drawable.logo_wks)
                        else -> iv_has_pass.visibility = View.GONE
                    }
                    helper.setText(R.id.tv_more, "")
                    if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
                        // Type 6 dates go through formatDate, while the other entry types use
                        // formatTime.
                        helper.setText(R.id.tv_subs, "${StrUtil.formatDate(item.start_time!!)} - ${StrUtil.formatDate(item.end_time!!)}")
                    } else helper.setText(R.id.tv_subs, "")
                }
            }

            //特殊状态对应的图片显示
            if (item.module_type == 2) {
                // For activities iv_status is forced visible. An activity_status outside 1 to 4
                // sets no new image, so the holder keeps whatever image it last had.
                helper.setVisible(R.id.iv_status, true)
                when {
                    item.activity_status == 1 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_wks)
                    item.activity_status == 2 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_jxz)
                    item.activity_status == 3 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_ywc)
                    item.activity_status == 4 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_wwc)
                }
            } else if (item.module_type == 3) {
                iv_status?.visibility = View.GONE
                // Exam status chips only appear in mode 1. Each chip gets a fresh GradientDrawable
                // with 2dp corners, so the colour set on one row never changes another row's
                // background.
                if (isDetail == 1) {
                    tv_status?.visibility = View.VISIBLE
                    val shape = GradientDrawable()
                    shape.cornerRadius = 2f.getDp()
                    if (item.new_exam_status == 1) {
                        tv_status?.text = "未开始"
                        // Each status pairs a text colour with a background colour as packed ARGB
                        // ints. Statuses 6 and 7 share the same pair.
                        tv_status?.setTextColor(-8287598)
                        shape.setColor(-1710619)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 2) {
                        tv_status?.text = "待参加"
                        tv_status?.setTextColor(-1539315)
                        shape.setColor(-202561)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 3) {
                        tv_status?.text = "待补考"
                        tv_status?.setTextColor(-232949)
                        shape.setColor(-73269)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 4) {
                        tv_status?.text = "待评卷"
                        tv_status?.setTextColor(-15167233)
                        shape.setColor(-3020289)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 5) {
                        tv_status?.text = "已通过"
                        tv_status?.setTextColor(-15614351)
                        shape.setColor(-3671838)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 6) {
                        tv_status?.text = "未通过"
                        tv_status?.setTextColor(-239014)
                        shape.setColor(-8225)
                        tv_status?.setBackgroundDrawable(shape)
                    } else if (item.new_exam_status == 7) {
                        tv_status?.text = "缺考"
                        tv_status?.setTextColor(-239014)
                        shape.setColor(-8225)
                        tv_status?.setBackgroundDrawable(shape)
                    }
                }
            } else if (item.module_type == 4) {
                // Questionnaire status images are shown outside mode -1. survey_status 1 to 4 each
                // choose a drawable, and mode -1 hides iv_status altogether.
                if (isDetail != -1) {
                    helper.setVisible(R.id.iv_status, true)
                    when {
                        item.survey_status == 1 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_wks)
                        item.survey_status == 2 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_wcj)
                        item.survey_status == 3 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_ycj)
                        item.survey_status == 4 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_yjs)
                    }
                } else helper.setVisible(R.id.iv_status, false)
            }
        }
    }


}
