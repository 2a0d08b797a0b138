/*
 * Renders a course's lectures and attachments in one of two ways: as an audio play list, where
 * each title is a checkbox marking the lecture now playing, or as a download list showing each
 * entry's size and cache state. The constructor fixes the layout, the media kind (type 1 means
 * audio), whether download state is shown and whether video uses the HD file, and convert reads
 * these on every bind. Cache state comes from each item's own checks and from the App_v4.sManager
 * wait queue. Taps on the state icon reach the host through the child click registered in init.
 */
package com.liulishuo.filedownloader

import android.text.TextUtils
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.StrUtil

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.Lecture

import lms2.xz.act.libs.R

class CourseCacheAdapter(
    data: MutableList<MultiItemEntity>,
    var resId: Int, var type: Int,
    var down: Boolean, var hd: Boolean
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Holds the adapter position of the row for App_v4.lecture_id and is set when that row is
     * bound in the audio play list with type 1. It stays -1 until then and is not cleared when
     * other rows bind.
     */
    var last_index: Int = -1

    /**
     * All three item types share resId, so the layout is chosen per adapter, not per item.
     */
    init {
        addItemType(1, resId)
        addItemType(2, resId)
        addItemType(3, resId)
        addChildClickViewIds(R.id.iv_state)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is Lecture -> {
                helper.setText(R.id.tv_title, item.lecture_title)
                // The audio play list layout uses tv_title as a CheckBox, so the same id gets its
                // text above and its checked state here.
                if (resId == R.layout.item_audio_play_list2) {
                    //是否是音频列表
                    val cb = helper.getViewOrNull<CheckBox>(R.id.tv_title)
                    cb?.apply {
                        if (TextUtils.isEmpty(item.mp3_url)) {
                            isEnabled = false
                            isChecked = false
                        } else {
                            // Only the lecture matching the global lecture_id is checked, and only
                            // for audio lists; with type 2, for example, every enabled row stays
                            // unchecked.
                            if (item.lecture_id == App_v4.lecture_id && type == 1) {
                                last_index = helper.position
                                setEnabled(true)
                                setChecked(true)
                            } else {
                                setEnabled(true)
                                setChecked(false)
                            }
                        }
                    }
                } else {
                    //切换下载功能
                    // type 1 lists audio, any other type lists video
                    if (down && type == 1) {
                        if (TextUtils.isEmpty(item.mp3_url)) {
                            helper.setVisible(R.id.iv_state, false)
                            helper.setText(R.id.tv_info, "")
                        } else {
                            helper.setText(
                                R.id.tv_info,
                                "${StrUtil.secToTime(item.lecture_length, false)}/${FileUtils.getSizeString(item.mp3_size!!)}"
                            )
                            helper.setVisible(R.id.iv_state, true)
                            // Icon priority: a cached file shows down_already, a file being cached
                            // or one waiting in sManager's queue shows downing, and anything else
                            // shows download.
                            if (item.cachedMp3(context)) {
                                helper.setImageResource(R.id.iv_state, R.drawable.down_already)
                            } else if (item.cacheingMp3(context)) {
                                helper.setImageResource(R.id.iv_state, R.drawable.downing)
                            } else if (App_v4.sManager.isWait(item.mp3_url)) {
                                helper.setImageResource(R.id.iv_state, R.drawable.downing)
                            } else {
                                helper.setImageResource(R.id.iv_state, R.drawable.download)
                            }
                        }
                    } else if (down && type != 1) {
                        // With hd set, this branch uses mp4_url_st, hd_mp4_size and the HD cache
                        // checks; otherwise it uses the plain mp4 fields. For example, type 2 with
                        // down true and hd false takes the mp4_url branch below.
                        if (hd) {
                            if (TextUtils.isEmpty(item.mp4_url_st)) {
                                helper.setVisible(R.id.iv_state, false)
                                helper.setText(R.id.tv_info, "")
                            } else {
                                helper.setText(
                                    R.id.tv_info,
                                    "${StrUtil.secToTime(item.lecture_length, false)}/${FileUtils.getSizeString(item.hd_mp4_size!!)}"
                                )
                                helper.setVisible(R.id.iv_state, true)
                                if (item.cachedHDMp4(context)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.down_already)
                                } else if (item.cacheingHDMp4(context)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.downing)
                                } else if (App_v4.sManager.isWait(item.mp4_url_st)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.downing)
                                } else {
                                    helper.setImageResource(R.id.iv_state, R.drawable.download)
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(item.mp4_url)) {
                                helper.setVisible(R.id.iv_state, false)
                                helper.setText(R.id.tv_info, "")
                            } else {
                                helper.setText(
                                    R.id.tv_info,
                                    "${StrUtil.secToTime(item.lecture_length, false)}/${FileUtils.getSizeString(item.mp4_size!!)}"
                                )
                                helper.setVisible(R.id.iv_state, true)
                                if (item.cachedMp4(context)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.down_already)
                                } else if (item.cacheingMp4(context)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.downing)
                                } else if (App_v4.sManager.isWait(item.mp4_url)) {
                                    helper.setImageResource(R.id.iv_state, R.drawable.downing)
                                } else {
                                    helper.setImageResource(R.id.iv_state, R.drawable.download)
                                }
                            }
                        }
                    }
                }
            }
            is Attachment -> {
                helper.setText(R.id.tv_title, item.attachment_name)
                // Attachments show the state icon only when downloads are on and allow_download
                // equals 1; any other value hides it, and attachments get no wait-queue check.
                if (down && item.allow_download == 1) {
                    helper.setVisible(R.id.iv_state, true)
                    if (item.hadDownloaded(context)) {
                        helper.setImageResource(R.id.iv_state, R.drawable.down_already)
                    } else if (item.isDownloading(context)) {
                        helper.setImageResource(R.id.iv_state, R.drawable.downing)
                    } else {
                        helper.setImageResource(R.id.iv_state, R.drawable.download)
                    }
                } else {
                    helper.setVisible(R.id.iv_state, false)
                }
            }
        }

    }
}
