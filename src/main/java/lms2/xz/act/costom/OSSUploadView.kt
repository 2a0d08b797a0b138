/*
 * The presenter casts this view to Context; it receives one uploaded file or the finished list.
 */
package lms2.xz.act.costom

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.common.bean.FileInfo

interface  OSSUploadView : BaseContextView{
    fun onUploadSuccess(single: FileInfo? = null, images: ArrayList<FileInfo>? = null)
}
