/*
 * Shows a list of document attachments in a RecyclerView built in code, filled by the host through
 * setData. Tapping an item does nothing unless can_learn_document is 1. A deleted file shows a
 * notice dialog. Otherwise the item opens in one of two viewer activities (request code 4) when
 * BUILD_COMPANY_ID is empty or null, or goes to PDFReaderActivity to be cached and read.
 */
package lms2.xz.act.app_v4.module.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.common.DialogFragAlert
import lms2.xz.act.app_v4.BUILD_COMPANY_ID
import lms2.xz.act.app_v4.adapter.DocumentCatalogAdapter
import lms2.xz.act.app_v4.module.learn.BaiduDocViewActivity
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.course.PDFReaderActivity
import lms2.xz.act.app_v4.module.learn.course.TencentDocListActivity3
import java.io.Serializable

class DocumentCatalogFragment : BaseFragment() {
    private var can_learn_document = 0 //文档是否可以学习
    /**
     * Forwarded only to BaiduDocViewActivity.
     */
    private var cheating_time = 60 //文档防作弊规则，默认60s
    private var mAdapter: DocumentCatalogAdapter? = null
    /**
     * Click positions are looked up in this list, not in the adapter's data.
     */
    private var attachments: List<Attachment>? = ArrayList()
    private var relationId: Int? = 0;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = RecyclerView(requireActivity())
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutManager = LinearLayoutManager(activity)
        mAdapter = DocumentCatalogAdapter(ArrayList())
        view.adapter = mAdapter
        // attachments!![i] throws if the position is past the end of the stored list.
        mAdapter!!.setOnItemClickListener { _, _, i ->
            val attachment = attachments!![i]
            if (can_learn_document == 1) {
                if (1 == attachment.is_file_deleted) { //文件已被删除
                    showSeekLimitNotice2()
                } else {
                    if (BUILD_COMPANY_ID == "" || BUILD_COMPANY_ID == null) {
                        // source_type 2 opens TencentDocListActivity3 with the last learned page.
                        // Every other type opens BaiduDocViewActivity.
                        if (attachment.source_type == 2) { //腾讯文档
                            startActivityForResult(
                                Intent(requireActivity(), TencentDocListActivity3::class.java)
                                    .putExtra("docId", checkNotNull(attachment.document_id))
                                    .putExtra("title", attachment.attachment_name)
                                    .putExtra("relation_id", relationId as Serializable?)
                                    .putExtra("learn_id", attachment.attachment_id)
                                    .putExtra("currentPage", attachment.last_learn)
                                ,
                                4
                            );
                        } else {
                            startActivityForResult(
                                Intent(activity, BaiduDocViewActivity::class.java)
                                    .putExtra("cheating_time", cheating_time)
                                    .putExtra("relation_id", relationId as Serializable?)
                                    .putExtra("document_id", attachment.document_id.toString())
                                    .putExtra("attachment_name",attachment.attachment_name.toString())
                                    .putExtra("learn_id", attachment.attachment_id)
                                    .putExtra("last_learn", attachment.last_learn),
                                4
                            )
                        }
                    } else {
                        // With a null relationId nothing opens.
                        relationId?.let {
                            PDFReaderActivity.cacheAndReadPDFFile(
                                requireActivity(), checkNotNull(attachment.attachment_name),
                                checkNotNull(attachment.document_id), attachment.attachment_id, it
                            )
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * 提示该学习资源已被删除
     */
    private fun showSeekLimitNotice2() {
        val dialog = DialogFragAlert.newInstance(
            message = "该内容已被管理员删除", options = arrayListOf("我知道了"), force = false)
        // The dialog cannot be dismissed by back or outside taps, only by its single option.
        dialog.setCancelable(false)
        dialog.setClick(ClickProxy(View.OnClickListener { dialog.dismiss() }))
        dialog.show(requireActivity().supportFragmentManager, "create")
    }

    /**
     * If this runs before onCreateView, mAdapter is still null. Only the fields update, and the
     * adapter created later starts empty.
     */
    fun setData(
        can_learn_document: Int,
        cheating_time: Int,
        relationId: Int?,
        attachments: List<Attachment>,
    ) {
        this.relationId = relationId
        this.can_learn_document = can_learn_document
        this.cheating_time = cheating_time
        // An empty list still clears the adapter through replaceData. The previous attachments
        // stay stored for click lookup.
        if (attachments.isNotEmpty()) {
            this.attachments = attachments
        }
        mAdapter?.replaceData(attachments)
    }
}
