/*
 * Turns a TextView into a drop-down trigger that opens a popup list of radio buttons, one per
 * item. The constructor fills a RadioGroup, using each item's list index as the button id, then
 * wires the group's change listener and the trigger's click listener. The popup is built on the
 * first click and reused after that. Picking an item updates the trigger text, records the index,
 * closes the popup and notifies the listener. The trigger's colour and arrow icon are recalculated
 * from whether the popup is showing and whether the selection differs from the default.
 */
package lms2.xz.act.app_v4.module.fragments

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.PopMenuSelectorBinding

class PopMenuSelectorController(
    context: FragmentActivity,
    selector: TextView,
    target: View,
    items: List<PopMenuSelectorItem>,
    onItemCheckedListener: ItemCheckedListener,
    pre: String = "",
    plus: String = "",
    selectedValue: Int = 0,
    defaultValue: Int = 0,
    item_layout_id: Int = R.layout.pop_menu_item
) {
    companion object {
        const val TAG = "SelecterPopMenuController"
    }

    var popupWindow: PopupWindow? = null
    lateinit var selector: TextView
    lateinit var items: List<PopMenuSelectorItem>
    lateinit var pre: String
    lateinit var plus: String
    /**
     * Index into items of the current choice; notDefault() compares it with defaultValue to decide
     * the trigger's highlight.
     */
    var selectedValue = 0
    var defaultValue = 0
    var rg: RadioGroup? = null
    lateinit var onItemCheckedListener: ItemCheckedListener

    init {

        this.pre = pre
        this.plus = plus
        this.selector = selector
        this.items = items
        this.selectedValue = selectedValue
        this.defaultValue = defaultValue
        // popupWindow is still null here, so expand is false and the trigger starts with the
        // collapsed look.
        initSelectState(context, selector, expand, notDefault())
        val inflater = LayoutInflater.from(context)
        val p = PopMenuSelectorBinding.inflate(inflater, null, false)
        p.view.setOnClickListener { popupWindow?.dismiss() }
        rg = p.root.findViewById(R.id.rg_statelayout)
        for (i in items.indices) {
            val item = items[i]
            val rb = inflater.inflate(item_layout_id, null) as RadioButton
            // Only the button whose index equals selectedValue starts checked; if selectedValue is
            // outside items.indices, no button is checked.
            rb.isChecked = i == selectedValue
            rb.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Ids equal list indices, so the checked id passed to the change listener below is
            // used directly as an index into items.
            rb.id = i
            rb.text = item.show
            // The check-mark drawable is added only with the default item layout; custom layouts
            // keep their own appearance.
            if (item_layout_id == R.layout.pop_menu_item && i == selectedValue) {
                val right = context.resources.getDrawable(R.drawable.right_flag_radio_checked)
                right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
                rb.setCompoundDrawables(null, null, right, null)
            }
            rg?.addView(rb)
        }

        // On every change, the check mark moves to the newly checked button and is cleared from
        // all the others.
        rg!!.setOnCheckedChangeListener { radioGroup, i ->
            if (radioGroup != null && radioGroup.id == R.id.rg_statelayout) {
                (0 until radioGroup.childCount).map { radioGroup.getChildAt(it) }.forEach {
                    if (it is RadioButton) {
                        if (item_layout_id == R.layout.pop_menu_item && it.id == i) {
                            val right = context.resources.getDrawable(R.drawable.right_flag_radio_checked)
                            right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
                            it.setCompoundDrawables(null, null, right, null)
                        } else {
                            it.setCompoundDrawables(null, null, null, null)
                        }
                    }
                }
                // With pre "Sort: ", show "Price" and plus "", the trigger reads "Sort: Price".
                selector.text = pre + items[i].show + plus
                this@PopMenuSelectorController.selectedValue = i
                // selectedValue is set first because dismissing fires the dismiss listener, which
                // restyles the trigger using notDefault().
                this@PopMenuSelectorController.popupWindow!!.dismiss()
                onItemCheckedListener.onItemChecked(items[i])
            }
        }

        // Measure specs of 0 are UNSPECIFIED, so the content gets its natural size before it is
        // first shown.
        p.root.measure(0, 0)
        selector.setOnClickListener {
            if (this@PopMenuSelectorController.popupWindow != null) {
                if ( this@PopMenuSelectorController.popupWindow!!.isShowing) {
                    this@PopMenuSelectorController.popupWindow!!.dismiss()
                } else {
                    this@PopMenuSelectorController.popupWindow!!.showAsDropDown(target)
                }
            } else {
                // Only the first click creates the popup; later clicks toggle the same instance.
                this@PopMenuSelectorController.popupWindow = PopupWindow()
                this@PopMenuSelectorController.popupWindow!!.isClippingEnabled = false
                this@PopMenuSelectorController.popupWindow!!.contentView = p.root
                this@PopMenuSelectorController.popupWindow!!.softInputMode =
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                this@PopMenuSelectorController.popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                this@PopMenuSelectorController.popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this@PopMenuSelectorController.popupWindow!!.isFocusable = true
                this@PopMenuSelectorController.popupWindow!!.isOutsideTouchable = true
                // Translucent dark background over the rest of the screen below the anchor.
                this@PopMenuSelectorController.popupWindow!!.setBackgroundDrawable(ColorDrawable(-0x50000000))
                this@PopMenuSelectorController.popupWindow!!.setOnDismissListener {
                    initSelectState(context, selector, expand, notDefault())
                }
                this@PopMenuSelectorController.popupWindow!!.showAsDropDown(target)
            }

            // Runs after the show or dismiss above so expand reflects the new state; opening, for
            // example, gives the up arrow in the accent colour.
            initSelectState(context, selector, expand, notDefault())
        }
        this.onItemCheckedListener = onItemCheckedListener
    }

    // Reflects whether the popup is currently showing.
    val expand: Boolean
        get() = popupWindow?.isShowing ?: false


    /**
     * True once the user has picked an index other than defaultValue.
     */
    fun notDefault(): Boolean {
        return selectedValue != defaultValue
    }

    /**
     * The colour is the accent when the popup is open or the selection is non-default. For the
     * icon, expand takes priority: an open popup shows the blue up arrow, a non-default selection
     * shows the blue down arrow, and otherwise the grey down arrow is shown.
     */
    private fun initSelectState(context: FragmentActivity, selector: TextView, expand: Boolean, notDefault: Boolean) {
        selector.setTextColor( context.resources.getColor(if (expand || notDefault)
            R.color.spiner_text_accent_color
        else
            R.color.spiner_default_text_color))
        val icon: Drawable = if (expand)
            context.resources.getDrawable(R.drawable.icon_drop_up_blue)
        else if (notDefault)
            context.resources.getDrawable(R.drawable.icon_drop_down_blue)
        else
            context.resources.getDrawable(R.drawable.icon_drop_down_gray)
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        selector.setCompoundDrawables(null, null, icon, null)
    }
}
