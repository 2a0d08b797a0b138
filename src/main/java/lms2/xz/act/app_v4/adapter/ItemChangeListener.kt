/*
 * Callback contract that receives the integer index of an item that changed.
 */
package lms2.xz.act.app_v4.adapter

interface ItemChangeListener {
    fun itemChanged(index: Int)
}
