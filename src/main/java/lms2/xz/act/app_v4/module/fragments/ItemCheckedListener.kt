/*
 * Callback interface that receives a PopMenuSelectorItem through onItemChecked.
 */
package lms2.xz.act.app_v4.module.fragments

interface ItemCheckedListener {
    fun onItemChecked(item: PopMenuSelectorItem)
}
