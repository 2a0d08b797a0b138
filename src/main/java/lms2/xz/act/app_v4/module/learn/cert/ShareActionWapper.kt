package lms2.xz.act.app_v4.module.learn.cert

import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File

/**
 * 分享到社交平台
 */
interface ShareActionWapper {
    /**
     * 分享图片
     */
    fun shareFile(savedFile: File, platform: SHARE_MEDIA)
}
