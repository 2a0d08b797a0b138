package edu.melvora.swant.common

import android.app.Dialog
import android.os.Bundle
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.libs.R

/**
 * 具有自动消失功能的alertDialog
 * @property delay Int
 * @property timer Timer?
 */
const val AUTO_CANCEL_DIALOG_WAIT_TIME_SECONDS = 3
class AutoCancelDialog : DialogFrag4Notice() {

    companion object {
        fun newInstance(
            title: String = "",
            message: String = "",
            options: ArrayList<String> = arrayListOf("", "", "确定"),
            force: Boolean = true,
            delay: Int = AUTO_CANCEL_DIALOG_WAIT_TIME_SECONDS,
            layout: Int = R.layout.dialog_tips
        ): BaseDialogFragment {
            val args = Bundle()
            args.putInt("layout", layout)
            args.putString("title", title)
            args.putString("message", message)
            args.putBoolean("force", force)
            args.putInt("delay", delay)
            args.putStringArrayList("options", options)
            val fragment = AutoCancelDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Throws if args is null. A missing "delay" key reads as 0, so the click fires on the
        // first tick.
        this.delay = args?.getInt("delay")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("delay", delay)
    }

    var delay: Int = AUTO_CANCEL_DIALOG_WAIT_TIME_SECONDS
    var timer: Timer? = null

    override fun onResume() {
        super.onResume()
        positive?.apply { text = "${options?.get(2)}($delay)" }
        // 每秒倒计时一次，归零时触发确认按钮并关闭
        timer = Timer().apply {
            // The Timer runs on its own thread. The first tick comes 1s after resume, then one
            // tick every 1s. With delay 3 the label reads 2, then 1, and the positive click fires
            // on the third tick, about 3s in. Label updates, the click and the dismiss are posted to
            // the view's thread.
            schedule(object : TimerTask() {
                override fun run() {
                    --delay
                    if (delay <= 0) {
                        cancel()
                        positive?.post {
                            click?.onClick(positive)
                            dismiss()
                        }
                    } else {
                        positive?.post {
                            positive?.apply { text = "${options?.get(2)}($delay)" }
                        }
                    }

                }
            }, 1000L, 1000L)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun onPause() {
        // Stopping here freezes the countdown. onResume starts a new timer from the remaining
        // delay, not the initial one.
        timer?.cancel()
        timer = null
        super.onPause()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.apply {
            // Restores the remaining count saved in onSaveInstanceState, so recreation does not
            // reset it.
            delay = getInt("delay", AUTO_CANCEL_DIALOG_WAIT_TIME_SECONDS)

        }
        return super.onCreateDialog(savedInstanceState)
    }

}
