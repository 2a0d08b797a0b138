/*
 * Callbacks of the document screen: the detail arrives either as a parsed DocumentDetail or as a
 * string.
 */
package lms2.xz.act.app_v4.module.learn.constract

import edu.melvora.swant.baselib.common.base.BaseContextView
import lms2.xz.act.app_v4.bean.struct.DocumentDetail

interface DocumentConstract {

    interface View : BaseContextView {
        fun onGetDocumentDetailSuccess(data: DocumentDetail?)

        fun onGetDocumentDetailSuccess(data: String?)
    }
}
