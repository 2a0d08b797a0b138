package edu.melvora.swant.baselib.common.base

/**
 * 含有ToolBar的Fragment基类
 */
open class BaseBarFragment : BaseFragment()
