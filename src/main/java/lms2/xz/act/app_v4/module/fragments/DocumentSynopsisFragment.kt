/*
 * Shows a document's title, its HTML description and its knowledge tags in a flow layout. The tag
 * list is cut to three until "look more" is tapped. setData fills the views and can be called more
 * than once. A single ArrayList is shared with one lazily built TagAdapter, so each call refills
 * that list and notifies the adapter. setData needs onCreateView to have run first, because it
 * reads the lateinit binding.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.DocumentDetail
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentDocumentSynopsisBinding

class DocumentSynopsisFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:FragmentDocumentSynopsisBinding
    private var tagAdapter:TagAdapter<*>? = null
    /**
     * The adapter's backing list: it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current tags.
     */
    private var knowledgeList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDocumentSynopsisBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setData(document: DocumentDetail.Document) {

        binding.tvTitle.text = document.document_title
        // The description is parsed as HTML, so markup in it is rendered as styled text rather
        // than shown as raw tags.
        binding.tvContent.text = Html.fromHtml(document.document_description)

        // When the tag list is null or empty, nothing in the knowledge section is changed,
        // including its visibility.
        if (!document.knowledge_class_name.isNullOrEmpty()) {

            binding.llKnowledge.visibility = View.VISIBLE

            // The adapter is built once; the "look more" listener is set on every call, so it uses
            // the current document. Later calls refill the same knowledgeList and notify the adapter.
            if (tagAdapter == null) {
                // Converted once, on first build, and captured by getView for every tag view.
                val padding = UiUtil.dp2px(context, 6)
                val margin = UiUtil.dp2px(context, 12)
                tagAdapter = object : TagAdapter<String>(knowledgeList) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val textView = TextView(activity)
                        textView.setBackgroundResource(R.drawable.shap_document_knowledge_item_bg)
                        textView.setPadding(padding, padding, padding, padding)
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Spacing goes only on the right and bottom, so neighbouring tags are
                        // separated without a leading gap.
                        layoutParams.setMargins(0, 0, margin, margin)
                        textView.layoutParams = layoutParams
                        textView.text = s
                        return textView
                    }
                }
                binding.flowKnowledge.adapter = tagAdapter
            }

                // show every knowledge tag instead of only the first ones
                binding.tvLookMore.setOnClickListener {
                    knowledgeList.clear()
                    for (i in 0 until document.knowledge_class_name?.size!!) {
                        knowledgeList.add(document.knowledge_class_name!![i])
                    }
                    tagAdapter?.notifyDataChanged()
                    binding.tvLookMore.visibility = View.GONE
                }

            // Example: with 5 tags num stays 3, the first three show and "look more" is visible;
            // with 2 tags num becomes 2 and "look more" is hidden.
            var num = 3
            if (document.knowledge_class_name?.size!! <= num) {
                binding.tvLookMore.visibility = View.GONE
                num = document.knowledge_class_name?.size!!
            } else {
                binding.tvLookMore.visibility = View.VISIBLE
            }
            // The list is cleared before refilling, so tags from an earlier document or an
            // expanded view don't remain.
            knowledgeList.clear()
            for (i in 0 until num) {
                knowledgeList.add(document.knowledge_class_name!![i])
            }
            tagAdapter?.notifyDataChanged()
        }
    }
}
