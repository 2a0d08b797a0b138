/*
 * Adds an optional presenter to the toolbar activity and cancels its requests when the activity is
 * destroyed.
 */
package edu.melvora.swant.baselib.common.base

/**
 * @description 含有ToolBar的MVP模式的Activity基类 <br></br>
 */
open class BaseBarMVPActivity<P : BasePresenter> : BaseBarActivity() {
    protected var presenter: P? = null

    override fun onDestroy() {
        presenter?.cancelRequests()
        super.onDestroy()
    }

}
