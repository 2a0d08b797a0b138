/*
 * Defines the contract for a paged document viewer. The presenter loads pages of a document by
 * index, size and direction and saves reading progress. The view gets pages, failures, save
 * results and earned credit back through its callbacks.
 */
package lms2.xz.act.app_v4.module.learn.constract

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo

interface DocViewConstract {
    abstract class Presenter : BasePresenter() {
        abstract fun loadData(document_id:String?,  pageIndex:Int?, pageSize:Int?, direction:Int?)

        /**
         * BaseDocActivity passes close = true when the user leaves the screen.
         */
        abstract fun updateProgress(relation_id: Int, learn_id:Int, last_learn:Int?, progress:Int, close: Boolean = false)

        abstract fun updateLastLearn(relation_id: Int, learn_id:Int, last_learn:Int?)
    }

    interface View : BaseContextView {
        fun onLoadDataSuccess(pageIndex : Int?, pageSize : Int?, direction:Int?, info: DocumentInfo)

        fun onLoadDataFail(direction:Int?,errMsg:String?)

        fun onUpdateProgressResult(type :Int, lastLearn:Int?,message:String? = null)

        fun onGetCredit(credit: Int)

    }
}
