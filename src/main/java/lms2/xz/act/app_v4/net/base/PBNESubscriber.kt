/*
 * Wraps NESubscriber with a non-cancelable progress dialog, shown in onStart and dismissed on
 * success, error or completion, all only while showProgress is true.
 */
package lms2.xz.act.app_v4.net.base

import edu.melvora.swant.baselib.common.base.BaseContextView

abstract class PBNESubscriber<O : BR<*>?>(internal var v: BaseContextView?, var showProgress:Boolean = true):
    NESubscriber<O>(v)

    {

    override fun onStart() {
        super.onStart()
        if(showProgress)v?.showProgressDialog(cancelable = false)
    }

        /**
         * Does not call super, so the base log is skipped.
         */
        override fun onSuccess(t: O?) {
            if(showProgress)v?.dismissProgressDialog()
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            if(showProgress)v?.dismissProgressDialog()
        }

        override fun onCompleted() {
            super.onCompleted()
            if(showProgress)v?.dismissProgressDialog()
        }

}
