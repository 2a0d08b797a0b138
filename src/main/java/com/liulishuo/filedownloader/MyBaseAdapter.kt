/*
 * Base RecyclerView adapter that keeps its rows in a nullable mutable list, where null counts as
 * zero items. Each mutating helper ends with notifyDataSetChanged, so the whole list rebinds.
 * Subclasses create and bind the holders and use the stored click listeners.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class MyBaseAdapter<T:MyBaseViewHolder,E> : RecyclerView.Adapter<T> {
    /**
     * Both constructors store the caller's list itself, so outside changes to that list show up
     * here.
     */
    protected var mData: MutableList<E>? = null
    var mOnItemClickListener: OnItemClickListener? = null
    var mOnLongClickListener: OnLongClickListener? = null

    @JvmField
    var context:Context? = null
    fun getData(): List<E>? {
        return mData
    }

    constructor(data: MutableList<E>) {
        mData = data
    }

    constructor(data: MutableList<E>, c: Context) {
        mData = data
        context=c

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnLongClickListener {
        fun onLongClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun setOnLongClickListener(onLongClickListener: OnLongClickListener?) {
        this.mOnLongClickListener = onLongClickListener
    }

    fun addItem(item: E) {
        if (mData == null) {
            mData = ArrayList()
        }
        mData!!.add(item)
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position makes removeAt throw before any refresh happens.
     */
    fun removeItem(position: Int) {
        mData!!.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents; a null list throws at list!! after the old items are already cleared.
     */
    fun resetData(list: List<E>?) {
        if (mData == null) {
            mData = ArrayList()
        }
        mData!!.clear()
        mData!!.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, and a null list throws.
     */
    fun setDatas(list: List<E>?){
        if (mData == null){
            mData = ArrayList()
        }
        mData!!.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * A null list only triggers a refresh; otherwise the items are appended.
     */
    fun addItems(list: List<E>?) {
        if (list == null) {
            notifyDataSetChanged()
            return
        }
        if (mData == null) {
            mData = ArrayList()
        }
        val start = mData!!.size
        mData!!.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        if (mData != null)
            mData!!.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (mData == null) 0 else mData!!.size
    }


}
