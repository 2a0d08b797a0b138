/*
 * Describes one document, with its nested study settings and its attachment list, as a
 * DownloadInfo whose itemType defaults to 0.
 */
package lms2.xz.act.app_v4.bean.struct

import android.content.Context

import lms2.xz.act.app_v4.bean.interfaze.DownloadInfo
import lms2.xz.act.app_v4.module.learn.bean.Attachment

class DocumentDetail(override val itemType:Int = 0):DownloadInfo() {
    /**
     * Per-document study settings; both values are nullable and start at 0.
     */
    class StudyConfig{
        var cheating_time: Int? = 0 //防作弊
        var can_learn_document: Int? = 0
    }

    /**
     * Main document record; knowledge_class_name and study_config stay null unless they are set.
     */
    class Document{
        var document_id: Int = 0
        var relation_id: Int = 0
        var document_title: String? = ""
        var document_picture: String? = ""
        var complete_time: String? = ""
        var document_description: String? = ""
        var knowledge_class_name: List<String>? = null
        var study_config : StudyConfig? = null
    }

    var document: Document? = null
    var attachment:List<Attachment>? = null

    override fun deleteCache(context: Context) {
    }

    override fun deleteJsonFile() {
    }
}
