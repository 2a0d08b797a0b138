/*
 * Shows a full-screen, non-cyclic wheel picker over a list of Type items passed in the starting
 * Intent and returns the chosen item to the caller. The "list" extra fills the wheel and
 * "current_item" sets the starting row. The wheel's selection listener keeps select up to date.
 * Confirming puts the selected item in the "data" extra with RESULT_OK, while tapping the backdrop
 * or cancel returns RESULT_CANCELED.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import lms2.xz.act.app_v4.adapter.WheelAdapter
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySelectPlanTypeBinding

class SelectPlanTypeActivity : Activity(), View.OnClickListener {
    var v: View? = null
    var data: ArrayList<Type>? = null
    var adapter: WheelAdapter<Type>? = null
    var current_item = 0
    var select = 0
    /**
     * This returns null when no list was passed.
     */
    val selectedItem: Type?
        get() = data?.get(select)
    lateinit var binding: ActivitySelectPlanTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPlanTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.dialog.wheel?.setCyclic(false)
        // The listener returns canScrollVertically(-1), so the touch is consumed whenever the
        // wheel can still scroll up.
        binding.dialog.wheel?.setOnTouchListener { _, _ -> binding.dialog.wheel?.canScrollVertically(-1)!! }
        data = intent?.getParcelableArrayListExtra("list")
        current_item = if (intent.hasExtra("current_item")) intent?.getIntExtra("current_item", 0)!! else 0
        if (data != null) {
            adapter = WheelAdapter(data!!)
            binding.dialog.wheel?.setAdapter(adapter)
        }
        binding.dialog.wheel?.setOnItemSelectedListener { i ->
            select = i
        }
        binding.dialog.wheel.setCurrentItem(current_item)
        // select is seeded from the starting row, so confirming without scrolling returns the item
        // at current_item.
        select = current_item

        binding.flRoot?.setOnClickListener(this)
        // The dialog body has a listener but no branch in onClick, so taps on it neither close the
        // picker nor reach the backdrop.
        binding.dialog.clDialog?.setOnClickListener(this)
        binding.dialog.tvCancel?.setOnClickListener(this)
        binding.dialog.tvSure?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        var isClose = false
        when (v?.id) {
            R.id.fl_root -> isClose = true
            R.id.tv_cancel -> isClose = true
            R.id.tv_sure -> {
                // Confirming finishes the activity here, so isClose stays false and the cancel
                // path below is skipped.
                isClose = false
                val intent = Intent()
                intent.putExtra("data", selectedItem)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        if (isClose) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
