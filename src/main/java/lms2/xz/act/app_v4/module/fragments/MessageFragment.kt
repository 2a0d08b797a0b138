/*
 * Shows the message tab: four rows, each opening its message list as a web page, with an unread
 * count and last time from getMessageRead. The counts load in onResume, so they refresh whenever
 * the fragment resumes, and again after the clear button has marked every message read on the
 * server. initData writes into the binding views, so it needs onCreateView to have run first.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.util.ScreenUtil
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.MessageRead
import lms2.xz.act.app_v4.bean.ReadNum
import lms2.xz.act.app_v4.module.openWebView
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.databinding.MessageFragmentBinding

/**
 * 消息：通知、认证、学习、系统四类消息的未读数与最近时间，点开对应的消息列表页
 */
class MessageFragment : BaseFragment() {

    lateinit var binding: MessageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        v = binding.root
        // Top padding equal to the status bar height pushes the toolbar's content below the status
        // bar.
        binding.llToolbar.setPadding(0, ScreenUtil.getStatusBarHeight(context), 0, 0)
        binding.clAnnouncement.setOnClickListener { openWebView("通知消息", Const.URL.MESSAGE_1) }
        binding.clCertification.setOnClickListener { openWebView("认证消息", Const.URL.MESSAGE_2) }
        binding.clStudy.setOnClickListener { openWebView("学习消息", Const.URL.MESSAGE_3) }
        binding.clSystem.setOnClickListener { openWebView("系统消息", Const.URL.MESSAGE_4) }
        // Clearing changes nothing on screen by itself; only a successful server call reloads the
        // counts, so on failure the old numbers stay.
        binding.tvClearMessage.setOnClickListener {
            Net.getInstance().apiService.readAllMessage()
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        initData()
                    }
                })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Each answer overwrites all four rows at once; an answer without data leaves them as they
     * were.
     */
    fun initData() {
        Net.getInstance().apiService.getMessageRead()
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<MessageRead>>(this) {
                override fun onSuccess(t: BR<MessageRead>?) {
                    val read = t?.data ?: return
                    show(read.announcement, binding.tvAnnouncementNum, binding.tvAnnouncementTime)
                    show(read.certification, binding.tvCertificationNum, binding.tvCertificationTime)
                    show(read.study, binding.tvStudyNum, binding.tvStudyTime)
                    show(read.system, binding.tvSystemNum, binding.tvSystemTime)
                }
            })
    }

    /**
     * A missing kind or a count of zero or less shows an empty badge instead of a number: num 3
     * shows "3", num 0 shows nothing. The time is shown as given, and a missing kind clears it.
     */
    private fun show(read: ReadNum?, num: TextView, time: TextView) {
        num.text = if (read != null && read.num > 0) read.num.toString() else ""
        time.text = read?.time
    }
}
