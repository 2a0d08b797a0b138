/*
 * Binds a mixed home-screen list in a RecyclerView. The constructor registers one layout per
 * integer item type and three clickable child views. `convert` then fills each recycled row by
 * testing the item's runtime class, not its type number. Each branch copies one bean's fields into
 * views, loads images with Glide and picks status drawables from integer or string codes. The
 * `rator_type` field is the only state kept between binds, and `LoadMoreModule` adds the library's
 * load-more support.
 */
package lms2.xz.act.app_v4.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.common.widget.setGradientColor
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.DateTimeUtils

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.ColumeTitle
import lms2.xz.act.app_v4.bean.struct.Assess
import lms2.xz.act.app_v4.bean.struct.Evalute
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.libs.R

/**
 * Each entry's `itemType` must match a key registered in `init`, since the library inflates the
 * row layout from that key.
 */
class HomeAdapter(data: ArrayList<MultiItemEntity>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data)
    , LoadMoreModule {
    init {
        addItemType(-1, R.layout.view_8dp)
        addItemType(0, R.layout.home_colum_title)
        addItemType(1, R.layout.item_home_exam)
        addItemType(2, R.layout.item_home_activity)
        addItemType(3, R.layout.hor_recycler)
        addItemType(4, R.layout.item_home_recommend)
        addItemType(5, R.layout.item_home_user_states)
        addItemType(6, R.layout.item_home_plan)
        // Types 7 and 9 share the survey layout; no layout is registered for type 8.
        addItemType(7, R.layout.item_home_survey)
        addItemType(9, R.layout.item_home_survey)
        addItemType(10, R.layout.item_home_assess)

        // Taps on these ids reach the adapter's child-click listener rather than the row's item
        // click, and each id only fires in rows whose layout contains it.
        addChildClickViewIds(R.id.tv_right, R.id.ll_link, R.id.cb_like)
    }
    /**
     * Holds the assessment-relation label. It is written only in the `Assess` branch and read
     * right after, and because it is a field, a code outside 1–4 leaves the label from the
     * previous write in place.
     */
    var rator_type: String = ""

    /**
     * Called by the library for each row it binds. Rows are recycled, so every branch works on
     * views that may still hold another item's values.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity)
    {
        when (item) {
            is ColumeTitle -> {
                helper.setText(R.id.tv_title, item.title)
                // The right-hand text shows only when non-empty. A `sub_color` of 0 counts as
                // unset and leaves the layout's own color.
                if (!TextUtils.isEmpty(item.right)) {
                    helper.setVisible(R.id.tv_right, true)
                    helper.setText(R.id.tv_right, item.right)
                    if (item.sub_color != 0) {
                        helper.setTextColor(R.id.tv_right, item.sub_color)
                    }
                } else {
                    helper.setVisible(R.id.tv_right, false)
                }
                val tv_subs = helper.getView<TextView>(R.id.tv_subs)
                if (!TextUtils.isEmpty(item.subs)) {
                    tv_subs.visibility = View.VISIBLE
                    // The font is loaded from assets on each bind, and the two-color gradient is
                    // applied after the text is set.
                    tv_subs.typeface = Typeface.createFromAsset(
                            context.assets, "YouSheBiaoTiHei-2.ttf")
                    tv_subs.text = item.subs
                    tv_subs.setGradientColor(arrayOf("#A17DFF", "#5FA5FF"))
                } else {
                    // Uses INVISIBLE rather than GONE, so the row keeps the space the subtitle
                    // would take.
                    tv_subs.visibility = View.INVISIBLE
                }
            }
            is HomeBean.Exam -> {
                helper.setText(R.id.tv_title, item.exam_group_title)
                // Start and end times each pass through `StrUtil.formatTime` and are joined with a
                // hyphen.
                helper.setText(R.id.tv_subs,
                        StrUtil.formatTime(item.exam_start_time)
                                + "-" + StrUtil.formatTime(item.exam_end_time))

                // Prefixing an empty string turns the numbers into text, so `setText` shows them
                // as characters instead of looking them up as a string resource id.
                helper.setText(R.id.tv_duration, "" + item.duration)
                helper.setText(R.id.tv_total, "" + item.paper_score)
                helper.setText(R.id.tv_pass, item.pass_score)

                // Statuses 1–3 each choose a badge drawable; any other value sets no image in this
                // bind.
                if (item.new_exam_status == 1) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_wks)
                } else if (item.new_exam_status == 2) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_dcj)
                } else if (item.new_exam_status == 3) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_dbk)
                }
            }
            is HomeBean.Activity -> {
                // Both `start_time` and `end_time` must be non-null, since the `!!` operators
                // throw a NullPointerException otherwise.
                helper.setText(R.id.tv_title, item.activity_title)
                        .setText(R.id.tv_subs,
                                StrUtil.formatTime(item.start_time!!)
                                        + "-" + StrUtil.formatTime(item.end_time!!))
                        .setText(R.id.tv_address, item.address)
                // Statuses 1–4 each map to a badge; other values set none.
                if (item.activity_status == 1) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_wks)
                } else if (item.activity_status == 2) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_jxz)
                } else if (item.activity_status == 3) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_ywc)
                } else if (item.activity_status == 4) {
                    helper.setImageResource(R.id.iv_status, R.drawable.bg_wwc)
                }
                // `getViewOrNull` returns null when the layout lacks the view, so the cover is
                // loaded only where the view exists.
                val iv_cover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
                if (iv_cover != null) {
                    Glide.with(context)
                            .load(item.activity_picture)
                            .into(iv_cover)
                }
            }
            is HomeBean.OptionalGroup -> {
                // A null or empty child list skips the whole block, leaving the nested list as it
                // was.
                if (item.childs != null && item.childs!!.size > 0) {
                    val rv = helper.getViewOrNull<RecyclerView>(R.id.recycler)
                    rv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A fresh child adapter and click handler are built on every bind of this row.
                    val adapter = OptionalCourseAdapter(item.childs!!)
                    // Opens the course page by route path. `relation_id` and `course_id` must be
                    // non-null or `!!` throws, and `self_made` is true only for `resource_type` 1.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val child = item.childs?.get(position)
                        ARouter.getInstance().build("/app/learn_course")
                                .withInt("relation_id", child?.relation_id!!)
                                .withInt("id", child.course_id!!)
                                .withBoolean("self_made", child.resource_type == 1)
                                .navigation()
                    }
                    rv?.adapter = adapter
                    // `attachToRecyclerView` throws IllegalStateException when a fling listener is
                    // already set. The snap helper is therefore attached only on the first bind of
                    // this RecyclerView, and later binds keep the existing one.
                    val onFlingListener = rv?.onFlingListener
                    if (onFlingListener == null) {
                        val snapHelper = LinearSnapHelper()
                        snapHelper.attachToRecyclerView(rv)
                    }
                }
            }
            is HomeBean.Recommend -> {
                // The subtitle shows the course credit inside fixed text.
                helper
                        .setText(R.id.tv_title, item.course_title)
                        .setText(R.id.tv_subs, "学分${item.course_credit}分 ")
                        .setText(R.id.tv_tag, item.sub_course_title)
                val iv_new = helper.getViewOrNull<ImageView>(R.id.iv_new)
                // `is_label` 1 shows the marker; any other value removes it from the layout with
                // GONE.
                if (item.is_label == 1) {
                    iv_new?.visibility = View.VISIBLE
                } else {
                    iv_new?.visibility = View.GONE
                }
                val iv_cover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
                if (iv_cover != null) {
                    Glide.with(context)
                            .load(item.course_picture)
                            .into(iv_cover)
                }
            }
            is HomeBean.Dynamic -> {
                // The avatar is cropped to a circle and shows a default portrait until it loads.
                val iv_portrait = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
                if (iv_portrait != null) {
                    Glide.with(context)
                            .load(item.avator)
                            .apply(RequestOptions()
                                    .placeholder(R.drawable.default_portrait)
                                    .circleCrop())
                            .into(iv_portrait)
                }
                val cb_like = helper.getViewOrNull<CheckBox>(R.id.cb_like)
                helper
                        .setText(R.id.tv_title, item.student_name)
                        .setText(R.id.tv_content, item.text)
                // `substring(5)` drops the first five characters, so a value shaped like
                // YYYY-MM-DD HH:mm shows as MM-DD HH:mm. An empty time leaves `tv_time` untouched.
                if (!TextUtils.isEmpty(item.create_time)) {
                    helper.setText(R.id.tv_time, item.create_time?.substring(5))
                }
                val ll_link = helper.getViewOrNull<LinearLayout>(R.id.ll_link)
                // Only resource types 2 and 3 show the link block with its title and image.
                if (item.resource_type == 2 || item.resource_type == 3) {
                    ll_link?.visibility = View.VISIBLE
                    helper.setText(R.id.tv_link, item.resource_title)
                    val iv_link = helper.getViewOrNull<ImageView>(R.id.iv_link)
                    if (iv_link != null) {
                        Glide.with(context)
                                .load(item.resource_image)
                                .into(iv_link)
                    }
                } else {
                    ll_link?.visibility = View.GONE
                }
                // The checkbox is checked when `is_like` equals 1 and carries the like count as
                // its label.
                if (cb_like != null) {
                    cb_like.isChecked = item.is_like == 1
                }
                if (cb_like != null) {
                    cb_like.text = "${item.like_num}"
                }
            }
            is HomeBean.Plan -> {
                // The subtitle joins the credit total and the formatted start and end times,
                // separated by a bar.
                helper
                        .setText(R.id.tv_title, item.plan_title)
                        .setText(R.id.tv_subs,
                                "${item.total_credit}学分"
                                        + " | " + StrUtil.formatTime(
                                        item.start_time)
                                        + "-" + StrUtil.formatTime(
                                        item.end_time))
                        .setText(R.id.tv_pg, "${item.progress}%")
                // The bar uses a 0–100 scale, so progress reads as a percentage, matching `tv_pg`;
                // for example, progress 40 fills two fifths.
                val pb = helper.getViewOrNull<ProgressBar>(R.id.pb)
                pb?.progress = item.progress
                pb?.max = 100
                // The corner radius is 5dp converted to pixels for the screen density before it is
                // given to Glide.
                val round = RoundedCorners(UiUtil.dp2px(context, 5))
                val options = RequestOptions().transform(round)
                val iv_cover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
                if (iv_cover != null) {
                    Glide.with(context)
                            .load(item.plan_picture)
                            .apply(options)
                            .into(iv_cover)
                }
                // Statuses 2 and 3 share one badge; other values set none.
                when (item.time_status) {
                    1 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_wks)
                    2 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_jxz)
                    3 -> helper.setImageResource(R.id.iv_status, R.drawable.bg_jxz)
                }
            }
            is HomeBean.Survey -> {
                // An empty `survey_end_time` is replaced by a fixed label instead of a date.
                helper
                        .setText(R.id.tv_title, item.survey_title)
                        .setText(R.id.tv_time,
                                "结束时间: ${if (TextUtils.isEmpty(item.survey_end_time)) "长期调研" else item.survey_end_time}")
            }
            is Evalute -> {
                helper.setText(R.id.tv_title, item.plan_title)
                // `toast_status` is compared as a string: only "1" shows the start time, and every
                // other value shows the end time.
                if (item.toast_status == "1") {
                    helper.setText(R.id.tv_time, "开始时间:${item.plan_start_time}")
                } else {
                    helper.setText(R.id.tv_time, "结束时间:${item.plan_end_time}")
                }
            }
            is Assess -> {
                helper.setText(R.id.tv_title, item.title)
                // Both ends go through `getCustomDateTime` with the same two patterns and are
                // joined with a tilde.
                val startTime = DateTimeUtils.getCustomDateTime(item.start_time, "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss")
                val endTime = DateTimeUtils.getCustomDateTime(item.end_time, "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss")
                helper.setText(R.id.tv_time, "$startTime~$endTime")
                helper.setText(R.id.tv_be_assess, "被评估人：${item.target_name}")
                // Codes 1–4 pick a label; other codes leave the field as it was.
                when (item.rator_type) {
                    "1" -> rator_type = "自我评估"
                    "2" -> rator_type = "平级评估"
                    "3" -> rator_type = "上级评估"
                    "4" -> rator_type = "下级评估"
                }
                helper.setText(R.id.tv_assess_relation, "评估关系：${rator_type}")
                // Code "0" hides the relation line with GONE, and any other code shows it again,
                // which recycled rows need.
                when (item.rator_type == "0") {
                    true -> helper.setGone(R.id.tv_assess_relation, true)
                    false -> helper.setGone(R.id.tv_assess_relation, false)
                }
            }
        }
    }
}
