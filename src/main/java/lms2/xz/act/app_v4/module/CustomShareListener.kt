/*
 * Reports share outcomes from the UMeng share SDK as Toasty hints that name the platform. The
 * activity is held through a WeakReference, so a callback shows nothing once the activity has been
 * collected. Success and failure hints are skipped for a fixed list of platforms such as MORE, SMS
 * and EMAIL. A WEIXIN_FAVORITE result gets a saved-to-favourites message instead of a shared one,
 * and cancellations are reported for every platform.
 */
package lms2.xz.act.app_v4.module

import android.app.Activity

import com.valvabex.zhaowei.widget.Toasty
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import java.lang.ref.WeakReference

class CustomShareListener(activity: Activity) : UMShareListener {
    private val mActivity: WeakReference<Activity>

    init {
        mActivity = WeakReference(activity)
    }

    override fun onStart(platform: SHARE_MEDIA) {

    }

    override fun onResult(platform: SHARE_MEDIA) {
        // Compared by enum name rather than by constant; the hint says the item was saved to
        // favourites.
        if (platform.name == "WEIXIN_FAVORITE") {
            mActivity.get()?.let { Toasty.hint(it, "$platform" + " 收藏成功啦").show() }
        } else {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                mActivity.get()?.let { Toasty.hint(it, "$platform" + " 分享成功啦").show() }
            }
        }
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        // Same exclusion list as in onResult, so both lists need to change together.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            mActivity.get()?.let { Toasty.hint(it, "$platform" + " 分享失败啦").show() }
        }
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        mActivity.get()?.let { Toasty.hint(it, "$platform" + " 分享取消了").show() }

    }
}
