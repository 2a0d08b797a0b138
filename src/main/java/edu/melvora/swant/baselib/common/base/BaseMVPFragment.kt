package edu.melvora.swant.baselib.common.base

abstract class BaseMVPFragment<P : BasePresenter> : BaseFragment() {

    /**
     * Subclasses must assign this before first access, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P

    override fun onDestroy() {
        // Pending requests are cancelled before the fragment is torn down. The presenter may never
        // have been set.
        if (::presenter.isInitialized) presenter.cancelRequests()
        super.onDestroy()
    }
}
