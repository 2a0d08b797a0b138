/*
 * Base activity for document reading that tracks the page on screen, the furthest page reached and
 * a percentage progress derived from it. The learn ids and cheating_time come from the launching
 * intent in onCreate. Subclasses call onViewNewPage as pages scroll into view; it updates these
 * fields and mirrors them into static fields on App_v4. On back press the progress goes to the
 * presenter with close set, and onUpdateProgressResult closes the screen when a result of type -1
 * arrives.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import edu.melvora.swant.baselib.common.base.BaseBarMVPActivity
import edu.melvora.swant.baselib.util.T
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.fragments.showResultDialog
import lms2.xz.act.app_v4.module.learn.constract.DocViewConstract
import lms2.xz.act.libs.R

abstract class BaseDocActivity : BaseBarMVPActivity<DocViewConstract.Presenter>(), DocViewConstract.View {

    /**
     * Compares the top activity of the most recent running task with className. It returns false
     * for a null activity, an empty name or an empty task list. getRunningTasks is deprecated on
     * newer Android versions.
     */
    open fun isForeground(context: Activity?, className: String): Boolean {
        if (context == null || TextUtils.isEmpty(className)) {
            return false
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(1)
        if (list.size > 0) {
            return if (className == list[0].topActivity?.className) true else false
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        learn_id = intent.getIntExtra("learn_id", 0)
        relation_id = intent.getIntExtra("relation_id", 0)
        // Falls back to 10 when the extra is absent, the same value as the field initializer.
        cheating_time = intent.getIntExtra("cheating_time", 10)
    }

    var cheating_time = 10
    /**
     * Number of pages treated as visible on one screen; getProgress adds it to the current page
     * unless the end flag is set.
     */
    var oneScreenPageSize = 2

    var learn_id = 0
    var relation_id = 0

    // 历史滚动到的最大页面
    var maxCurrentPage = 0

    // 当前的页面
    var currentPage: Int? = null
    var total: Int = 0

    // 历史的最大进度
    var maxCurrentProgress = 0
    /**
     * Last page the presenter reported as saved; onBackPressed compares it with currentPage to
     * skip a repeated save.
     */
    var successUpdateLastLearn = 0

    // 累计花费的时长
    var cumulativeTime = 0

    override fun onGetCredit(credit: Int) {
        if (credit > 0) {
            showResultDialog(this, R.drawable.img_tongguo, "恭喜你!", -16722757, "获得" + credit + "学分")
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_DOWN) {
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * maxCurrentPage and maxCurrentProgress rise only when a higher page is reached, so scrolling
     * back does not lower them. The App_v4 fields are written on every call: play_last_learn gets
     * the current page and play_progress gets the historical maximum.
     */
    protected open fun onViewNewPage(index: Int, currentPage: Int, totalPage: Int, end: Boolean = false) {
        // 页面变了
        this.currentPage = currentPage
        // 滚动之后展示的页面最大值
        if (currentPage > maxCurrentPage) {
            maxCurrentPage = currentPage
            // 计算页面之间的最大进度
            maxCurrentProgress = getProgress(currentPage, totalPage, end)
        }

        // 实时存储课程学习进度
        Log.d(javaClass.name, "storage play progress $learn_id $maxCurrentProgress")
        // 存储的信息
        App_v4.play_lecture_id = learn_id
        App_v4.play_relation_id = relation_id
        App_v4.play_last_learn = currentPage
        App_v4.play_progress = maxCurrentProgress
    }

    /**
     * A non-null message is shown as a toast, and a non-null lastLearn becomes
     * successUpdateLastLearn. Type -1 closes the screen through super.onBackPressed, bypassing the
     * save logic in this class's onBackPressed.
     */
    override fun onUpdateProgressResult(type: Int, successUpdateLastLean: Int?, message: String?) {
        if (message != null) {
            T.show(message);
        }
        if (successUpdateLastLean != null) {
            successUpdateLastLearn = successUpdateLastLean
        }
        if (type == -1) {
            super.onBackPressed()
        }
    }


    /**
     * There are three cases. If the current page was already saved, the screen closes at once. If
     * a presenter exists and the page is above 0, updateProgress is sent with close = true and the
     * closing waits for onUpdateProgressResult. Otherwise the screen closes without saving.
     */
    override fun onBackPressed() {
        if (currentPage != null && successUpdateLastLearn == currentPage) {
            super.onBackPressed()
            return
        }
        if (presenter != null && currentPage != null && currentPage!! > 0) {
            presenter?.updateProgress(relation_id, learn_id, currentPage, maxCurrentProgress, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Take totalPage 10 and oneScreenPageSize 2. Page 3 without end gives (3+2)*100/10 = 50. Page
     * 8 meets 8 >= 10-2 and is set to 100. With end true, page 8 gives 80. A totalPage of 0 yields
     * 100, and negative results become 0.
     */
    fun getProgress(currentPage: Int, totalPage: Int, end: Boolean = false): Int {
        // 按照页数计算
        var progress = if (totalPage == 0)100 else (currentPage + progressOffset(end)) * 100 / totalPage
        // 保证末尾的进度精准
        if (currentPage>= totalPage - progressOffset(end) || progress>=100) progress = 100

        return if (progress < 0) 0 else progress;
    }

    private fun progressOffset(end: Boolean): Int {
        return if (end) 0 else oneScreenPageSize
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
