/*
 * Fragment counterpart: holds an optional presenter and cancels its requests in onDestroy, before
 * the superclass tears down.
 */
package edu.melvora.swant.baselib.common.base

/**
 * @description 抽象类：含有ToolBar的MVP模式的Fragment基类 <br></br>
 */
abstract class BaseBarMVPFragment<P : BasePresenter> : BaseBarFragment() {
    protected var presenter: P? = null

    override fun onDestroy() {
        presenter?.cancelRequests()
        super.onDestroy()
    }
}
