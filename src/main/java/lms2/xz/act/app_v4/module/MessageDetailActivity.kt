/*
 * Shows the detail of one announcement. It binds the views, lets ARouter inject the routed id,
 * requests that detail, and fills the title, time and body when the request succeeds. Pressing
 * back opens the "/app/main" route first when the application's activity list holds exactly one
 * entry.
 */
package lms2.xz.act.app_v4.module

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.bean.MessageDetail
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

/**
 * 描述：公告详情
 *
 */
@Route(path = "/app/message/detail")
class MessageDetailActivity : BaseBarActivity() {
    lateinit var tv_msg_title: TextView
    lateinit var tv_time: TextView
    lateinit var tv_content: TextView

    /**
     * ARouter.inject fills this from the route extra of the same name. Until then it keeps its
     * default of 0.
     */
    @JvmField
    @Autowired
    var id: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        tv_msg_title = findViewById(R.id.tv_msg_title)
        tv_time = findViewById(R.id.tv_time)
        tv_content = findViewById(R.id.tv_content)
        // This must run before getMessageDetail(id) below reads id. Otherwise the request would be
        // sent with the default 0.
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))
        Net.instance.apiService.getMessageDetail(id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<MessageDetail>>(this) {
                    override fun onSuccess(t: BR<MessageDetail>?) {
                        tv_msg_title.text = t?.data?.title
                        tv_time.text = t?.data?.create_time
                        // The four leading spaces indent the body text. If data or message is
                        // null, string concatenation turns it into the text "null" after those
                        // spaces.
                        tv_content.text = "    " + t?.data?.message
                    }

                })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "公告详情"
    }

    override fun onBackPressed() {
        val instance = BaseApplication.instance
        val activitys = instance?.activitys
        // This is false when the instance or its list is null. So only a list with exactly one
        // entry opens the main route before the normal back handling closes this screen.
        val mainActivity = activitys?.size == 1
        if (mainActivity) {
            ARouter.getInstance().build("/app/main").navigation()
        }
        super.onBackPressed()
    }
}
