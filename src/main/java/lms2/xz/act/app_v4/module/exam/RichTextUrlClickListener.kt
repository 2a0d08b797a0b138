/*
 * Handles link taps in exam rich text: the url is split on "@", and when StrUtil accepts the first
 * piece as video or audio, all pieces go to ExamActivity.go2Player; any other url opens the web
 * route with the full original string.
 */
package lms2.xz.act.app_v4.module.exam

import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.util.StrUtil
import lms2.xz.act.app_v4.module.exam.html.ExamHandler

class RichTextUrlClickListener : ExamHandler.UrlOnClickListener{
    override fun urlOnClick(url: String) {
        // A url with no "@" yields a one-element list, so params[0] is always present.
        val params = url.split("@")

        when {
            StrUtil.isSupportVideo(params[0]) || StrUtil.isSupportAuido(params[0]) -> {
                ExamActivity.go2Player(params)
            }
            else -> {
                ARouter.getInstance()
                    .build("/app/business/web")
                    .withString("url" , url)
                    .navigation()
            }
        }

    }

}
