/*
 * A bottom dialog whose non-cyclic wheel picks one item from data. select holds the index, is set
 * before showing through setSelect or the property, and follows the wheel as it moves.
 * selectedItem reads data at that index. The confirm button runs pos, from which callers read
 * selectedItem, and cancel only dismisses. data, pos and select are read only in onCreateDialog,
 * so they must be set before the dialog is shown.
 */
package lms2.xz.act.app_v4.module.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import edu.melvora.swant.util.DialogHelper
import lms2.xz.act.app_v4.adapter.WheelAdapter
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentSelectPlanTypeBinding

class WheelSelectFragment<O>(
    var title: String? = null,
    var data: ArrayList<O>? = null,
) : DialogFragment() {
    var select: Int = 0
        set(value) {
            field = value
        }
        get() {
            return field
        }

    /**
     * Null when data is null; an index outside data throws.
     */
    val selectedItem: O?
        get() {
            return data?.get(select)
        }

    fun setSelect(select: Int? = 0) {
        this.select = select!!
    }

    lateinit var binding: FragmentSelectPlanTypeBinding
    var pos: View.OnClickListener? = null

    var adapter: WheelAdapter<O>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.default_dialog_style_with_dim)
        binding = FragmentSelectPlanTypeBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.wheel?.setCyclic(false)
        // The listener returns whether the wheel can still scroll upward, so it reports the touch
        // as consumed only in that case.
        binding?.wheel?.setOnTouchListener { v, _ -> v?.canScrollVertically(-1)!! }
        if (data != null) {
            adapter = WheelAdapter(data!!);
            binding.wheel?.setAdapter(adapter);
        }
        // Only a nonzero index is pushed to the wheel; 0 leaves the wheel on its own initial item.
        if (select != 0) {
            binding.wheel?.currentItem = select
        }

        // Keeps select in step with the wheel so that selectedItem gives the current choice when
        // pos runs.
        binding.wheel?.setOnItemSelectedListener { select = it }
        binding.tvCancel?.setOnClickListener { dismiss() }
        binding.tvSure?.setOnClickListener(pos)
        dialog.setContentView(binding.root)
        DialogHelper.bottomDialog(dialog)
        return dialog
    }
}
