/*
 * Activities that hold a presenter cancel its pending requests in onDestroy before the base
 * teardown runs.
 */
package edu.melvora.swant.baselib.common.base

abstract class BaseMVPActivity<P : BasePresenter> : BaseActivity() {

    protected var presenter: P? = null


    override fun onDestroy() {
        if (null != presenter)
            presenter!!.cancelRequests()
        super.onDestroy()
    }

}
