/*
 * Shows the same non-cyclic Type wheel inside a bottom sheet, where the caller supplies the list
 * through the constructor and the confirm action through click. As the wheel moves, selected
 * tracks the item under it, and select exposes it to the caller. Cancel only dismisses the sheet,
 * while confirming runs the caller's listener.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lms2.xz.act.app_v4.adapter.WheelAdapter
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.libs.databinding.FragmentSelectPlanTypeBinding

class SelectPlanTypeBSDFragment : BottomSheetDialogFragment {
    var click: View.OnClickListener? = null
    var data: ArrayList<Type>? = null
    var adapter: WheelAdapter<Type>? = null
    /**
     * Stays null until the wheel reports a selection, so confirming without scrolling yields null.
     */
    var selected: Type? = null
    val select: Type?
        get() = selected
    lateinit var binding: FragmentSelectPlanTypeBinding

    /**
     * The no-argument constructor leaves data null, so a fragment created this way shows no
     * adapter.
     */
    constructor() : super()

    constructor(data: ArrayList<Type>) : this() {
        this.data = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectPlanTypeBinding.inflate(inflater, container, false)
        binding.wheel.setCyclic(false)
        binding.wheel.setOnTouchListener { _, _ -> binding.wheel.canScrollVertically(-1) }
        if (data != null) {
            adapter = WheelAdapter(data!!)
            binding.wheel.setAdapter(adapter)
        }
        binding.wheel?.setOnItemSelectedListener { i ->
            selected = data?.get(i)
        }
        binding.tvCancel?.setOnClickListener { dismiss() }
        // click is read here only once, so the caller must assign it before the view is created.
        binding.tvSure?.setOnClickListener(click)
        return binding.root
    }
}
