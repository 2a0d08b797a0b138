/*
 * Shows a result dialog that cannot be cancelled. It is built from a view binding and holds an
 * image, a title whose colour can be changed, a message, and a confirm button that runs the
 * optional click listener before dismissing.
 */
@file:JvmName("CourseIntroduceFragmentKt")

package lms2.xz.act.app_v4.module.fragments

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.DialogReTestResultBinding

fun showResultDialog(
    activity: FragmentActivity?,
    headRes: Int,
    title: String,
    @ColorInt titleColor: Int? = null,
    msg: String,
    click: View.OnClickListener? = null
) {
    // Does nothing when the activity is null or finishing, so no dialog window is attached to an
    // activity that is closing.
    if (activity == null || activity.isFinishing) return
    val dialog = Dialog(activity, R.style.default_dialog_style_with_dim)
    val binding = DialogReTestResultBinding.inflate(LayoutInflater.from(activity), null, false)
    binding.ivTitle.setImageResource(headRes)
    binding.tvInfo.text = title
    if (titleColor != null) {
        binding.tvInfo.setTextColor(titleColor)
    }
    binding.tvSub.text = msg
    if (click == null) {
        binding.tvSure.setOnClickListener {
            dialog.dismiss()
        }
    } else {
        binding.tvSure.setOnClickListener {
            click.onClick(it)
            dialog.dismiss()
        }
    }

    // Back presses and taps outside cannot cancel it, so the confirm button is the only way for
    // the user to close it.
    dialog.setCancelable(false)
    dialog.setContentView(binding.root)
    dialog.show()
}
