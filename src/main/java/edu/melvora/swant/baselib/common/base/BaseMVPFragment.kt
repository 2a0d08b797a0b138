package edu.melvora.swant.baselib.common.base

abstract class BaseMVPFragment<P : BasePresenter> : BaseFragment() {

    /**
     * Subclasses must assign this before first access, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P


}
