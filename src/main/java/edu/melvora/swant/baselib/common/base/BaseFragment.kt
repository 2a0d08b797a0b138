/*
 * Gives fragments toast and progress-dialog helpers that all go through the host activity, and
 * skips the work when the fragment is detached. A single dialog is inflated on the first
 * showProgressDialog call and then reused. Each call resets its text and cancelability, so show
 * and dismiss calls act on the same instance.
 */
package edu.melvora.swant.baselib.common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valvabex.zhaowei.widget.Toasty
import edu.melvora.swant.baselib.R

open class BaseFragment : Fragment(), BaseContextView {

  /**
   * Created lazily by showProgressDialog and kept afterwards; null means no dialog has been shown
   * yet.
   */
  var progress: Dialog? = null
  lateinit var v: View

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }


  /**
   * Returns the host activity rather than the fragment's own context, so requireActivity throws
   * IllegalStateException when the fragment is detached.
   */
  override fun getContext(): Context {
    return requireActivity()
  }

  override fun showToast(msg: String?) {
    if (activity == null) return
    Toasty.hint(requireActivity(), msg!!).show()
  }

  override fun showToast(msg: String?, resId: Int) {
    if (activity == null) return
    Toasty.hint(requireActivity(), msg!!, resId).show()
  }
  // 显示原菊花加载进度
  override fun showProgressDialog(msg: String, cancelable: Boolean) {
    val context: FragmentActivity? = activity
    if (context != null && !context.isDestroyed && !context.isFinishing) {
      if (progress == null) {
        val v = LayoutInflater.from(context).inflate(R.layout.progress, null)
        progress = Dialog(requireActivity(), R.style.default_dialog_style).apply { setContentView(v) }
      }

      if (!TextUtils.isEmpty(msg)) {
        progress?.findViewById<TextView>(R.id.tv_progress)?.text = msg
      } else {
        // An empty message clears the text left by an earlier call on the reused dialog.
        progress?.findViewById<TextView>(R.id.tv_progress)?.text = ""
      }
      progress?.setCancelable(cancelable)
      progress?.show()

    }

  }

  override fun dismissProgressDialog() {
    val context: FragmentActivity? = activity
    // Dismissing is skipped once the activity is destroyed.
    if (context != null && !context.isDestroyed) {

      if (progress != null && progress!!.isShowing) {
        progress?.dismiss()
      }
    }
  }
}
