/*
 * Open BaseViewHolder subclass; a null itemView throws NullPointerException.
 */
package com.liulishuo.filedownloader

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MyBaseViewHolder(itemView: View?):BaseViewHolder(itemView!!) {

}
