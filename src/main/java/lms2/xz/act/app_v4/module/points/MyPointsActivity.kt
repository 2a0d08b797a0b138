/*
 * Shows the user's points and level in a collapsing header above a paged list of point records.
 * onCreate wires the back and rules clicks, builds the adapter whose load-more callback advances
 * pageNo and calls requestData, and installs an app bar listener that blends the toolbar and
 * status bar from transparent to white and the text from white to black. It then fetches the score
 * summary once and the first record page. pageNo, datas and theme are shared across these
 * callbacks; a failed load-more steps pageNo back so the same page is retried.
 */
package lms2.xz.act.app_v4.module.points

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.jaeger.library.StatusBarUtil

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.UserScore
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.ScoreRecored
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityMyPointsBinding

@Route(path = "/app/points")
class MyPointsActivity : BaseActivity(),View.OnClickListener{
    /**
     * Despite the name, this holds the vertical collapse distance in pixels, the negated
     * verticalOffset from the app bar listener.
     */
    var scrollX=0
    val DARK = 0
    val LIGHT = 1
    /**
     * Remembers which status bar mode was last applied, so the light and dark switches run once
     * per crossing instead of on every offset callback.
     */
    var theme: Int? = DARK
    /**
     * Computed on first read and cached; below KITKAT the status bar height is taken as 0.
     */
    var statusBarHeight: Int? = null
        get() {
            if(field ==null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    field = UiUtil.getStatusBarHeight(mContext);
                }else{
                    field=0;
                }
            }
            return field
        }
    /**
     * Header height in pixels, cached on first read; with the toolbar and status bar heights it
     * sets the scroll distance at which the toolbar turns fully white.
     */
    var head0Height: Int? = null
        get() {
            if (field == null) {
                field = UiUtil.dp2px(mContext, 397)
            }
            return field
        }
    var toolbarHeight: Int? = null
        get() {
            if(field ==null){
                field= UiUtil.dp2px(mContext,48)
            }
            return field
        }
    var adapter:PointRecordListAdapter?=null
    lateinit var binding:ActivityMyPointsBinding
    /**
     * The list handed to the adapter at creation; the empty checks read its size to decide whether
     * to show the placeholder.
     */
    var datas:ArrayList<ScoreRecored>? = ArrayList()
    /**
     * One-based page index, raised before each load-more request and lowered again when that
     * request fails.
     */
    var pageNo=1
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_back->{
                finish();
            }
            R.id.tv_rules->{
                ARouter.getInstance()
                    .build("/app/business/web")
                    .withString("url", Const.URL.SCORE_RULE)
                    .navigation();
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityMyPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val typeface=Typeface.createFromAsset(assets, "iconfont.ttf")
        binding.tvBack.typeface=typeface
        binding.tvBack.setOnClickListener(this)
        binding.tvRules.setOnClickListener(this)

        adapter = PointRecordListAdapter(datas);
        // pageNo is raised before requestData because requestData reads it to pick the page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageNo++
            requestData()
        }
        binding.recycler.layoutManager= LinearLayoutManager(this)
        binding.recycler.adapter=adapter
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            this.scrollX = -verticalOffset
            // Example at density 3 with a 72px status bar: 1191 - 144 - 72 = 975px of scroll
            // before the toolbar is opaque.
            val totalScroll = head0Height!! - toolbarHeight!! - statusBarHeight!!
            // Past the threshold the bar is pure white with black text; the DARK check applies
            // this only on the first callback after crossing.
            if (this.scrollX > totalScroll) {
                if (theme != null && theme == DARK) {
                    binding.llToolbar.setBackgroundColor(Color.WHITE)

                    binding.cdLayout.setStatusBarBackgroundColor(Color.WHITE)
                    binding.tvTitle.setTextColor(Color.BLACK)
                    binding.tvBack.setTextColor(Color.BLACK)
                    binding.tvRules.setTextColor(Color.BLACK)
                    StatusBarUtil.setLightMode(this)
                    theme = LIGHT
                }
            } else {
                // Toolbar fades in as white while the text fades from white to black
                val _y = 255 * (this.scrollX.toFloat() / totalScroll)
                val y = _y.toInt()
                val color = Color.WHITE
                // Keeps white's RGB and puts y in the alpha byte; y = 127 gives 0x7FFFFFFF,
                // half-transparent white.
                val newAlphaColor = y shl 24 or (color and 0x00FFFFFF)
                val resultRed = (255 - y) shl 16
                val resultGreen = (255 - y) shl 8
                val resultBlue = 255 - y
                // -0x1000000 is the opaque alpha 0xFF000000 as an Int; each channel is 255 - y, so
                // y = 127 gives gray 0xFF808080, running from white at y = 0 to black at y = 255.
                val resultColor = -0x1000000 + resultRed+ resultGreen + resultBlue
                binding.llToolbar.setBackgroundColor(newAlphaColor)

                binding.cdLayout.setStatusBarBackgroundColor(newAlphaColor)
                binding.tvTitle.setTextColor(resultColor)

                binding.tvBack.setTextColor(resultColor)
                binding.tvRules.setTextColor(resultColor)

                // Dark status bar icons return only once the scroll falls below 76dp, not at the
                // threshold, so between 76dp and the threshold the colours blend while light mode
                // stays on.
                if (theme != null && theme == LIGHT
                        && this.scrollX < UiUtil.dp2px(mContext, 76)
                ) {
                    StatusBarUtil.setDarkMode(this)
                    theme = DARK
                }
            }
        })
        // The score summary is requested once per onCreate and fills only the header, independent
        // of the record pages.
        Net.getInstance().apiService.getUserScore()
            .compose(RxUtil.applySchedulers())
            .subscribe(object :NESubscriber<BR<UserScore>>(this){
                override fun onSuccess(t: BR<UserScore>?) {
                    val spannableString = SpannableString("LV." + t?.data?.cur_level)
                    // The span starts at index 3, just after "LV.", so only the level number is
                    // enlarged to 20dp.
                    spannableString.setSpan(AbsoluteSizeSpan(20,true), 3, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.head.tvLv.setText(spannableString)
                    binding.head.tvLevelName.setText(t?.data?.cur_level_name);
                    binding.head.tvScore.setText("" + t?.data?.user_score);
                    binding.head.tvSubs.setText("经过" + t?.data?.days
                        + "天的努力," + " 你超过了"
                        + t?.data?.beat_rate + "%的用户");
                    binding.head.tvUsablePoints.setText("" + t?.data?.surplus_score);
                    binding.head.tvTotalPoints.setText("" + t?.data?.user_score);
                    binding.head.tvLevelLeft.setText("" + t?.data?.cur_level_score);
                    binding.head.tvLvName.setText(t?.data?.cur_level_name);


                    val isStore = t?.data?.is_store

                    // is_store equal to 1 shows the usable points block; any other value,
                    // including null, shows the my points block instead.
                    if (isStore==1) {
                        binding.head.llUsablePoints.visibility= View.VISIBLE
                        binding.head.llMyPoints.visibility= View.GONE

                    } else {
                        binding.head.llMyPoints.visibility= View.VISIBLE
                        binding.head.llUsablePoints.visibility= View.GONE
                    }

                    val levelPercent = t?.data?.level_percent
                    val final = t?.data
                    var isMax = false
                    // A next_level_score of 0 is taken as the top level: next-level labels are
                    // hidden, both dots are golden and the bar is full.
                    if (t != null && final != null && final.next_level_score == 0) {
                        isMax = true
                    }
                    if (isMax) {
                        binding.head.tvLevelRight.setVisibility(View.INVISIBLE)
                        binding.head.tvLvRightName.setVisibility(View.INVISIBLE)

                        binding.head.ivNext.setBackgroundResource(R.drawable.golden_point_8dp)
                        binding.head.ivCurrent.setBackgroundResource(R.drawable.golden_point_8dp)

                        binding.head.pg.max=100
                        binding.head.pg.progress=100
                    } else {
                        binding.head.ivNext.setBackgroundResource(R.drawable.white_point_8dp)
                        binding.head.ivCurrent.setBackgroundResource(R.drawable.golden_point_8dp)
                        binding.head.tvLevelRight.setText(""+t?.data?.next_level_score);
                        binding.head.tvLvRightName.setText(t?.data?.next_level_name);

                        binding.head.pg.max=100
                        // Progress is capped at 100, so a level_percent of 130 shows as 100.
                        binding.head.pg.progress = if (levelPercent!! < 100) levelPercent else 100
                    }
                }
            })
        requestData()
    }
    private fun requestData(){
        // Requests page pageNo with 20 rows per page.
        Net.getInstance().apiService.getPointRecord(pageNo,20)
                .compose(RxUtil.applySchedulers())
                .subscribe(object :NESubscriber<BR<PageBean<ScoreRecored>>>(this){
                    override fun onSuccess(t: BR<PageBean<ScoreRecored>>?) {
                        // A non-empty page is appended and the load-more spinner released; an
                        // empty page ends load-more for good.
                        if(t?.data?.list?.isNotEmpty()!!){
                            adapter?.addData(t?.data?.list!!)
                            adapter?.loadMoreModule?.loadMoreComplete()
                        }else{
                            if(datas!=null){
                                // The emptyLayout check keeps the placeholder from being set
                                // twice, and it is set only when no rows have been loaded.
                                if(datas?.size==0&&adapter?.emptyLayout==null) {
                                    adapter?.removeAllFooterView()
                                    adapter?.setEmptyView(UiUtil.createEmpty(mContext,(R.drawable.empty_cache),"暂无数据"))
                                }
                            }
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // A failed load-more steps the page back and marks the load as failed.
                        if(pageNo>1){
                            pageNo--
                            adapter?.loadMoreModule?.loadMoreFail()
                        }
                        // A failure before any rows arrive shows the same placeholder.
                        if(datas!=null){
                            if(datas?.size==0&&adapter?.emptyLayout==null) {
                                adapter?.removeAllFooterView()
                                adapter?.setEmptyView(UiUtil.createEmpty(mContext,(R.drawable.empty_cache),"暂无数据"))
                            }
                        }
                    }

                })
    }
    /**
     * Applies the same check used by both callbacks: with no rows and no empty layout yet, footers
     * are removed and the placeholder is set.
     */
    private fun initEmptyView(){
        if(datas!=null){
            if(datas?.size==0&&adapter?.emptyLayout==null) {
                adapter?.removeAllFooterView()
                adapter?.setEmptyView(UiUtil.createEmpty(mContext,(R.drawable.empty_cache),"暂无数据"))
            }
        }
    }
}
