/*
 * Keeps a short list of recent search keywords under one preferences key and shows them as tags in
 * a flow layout. existAndShowSearchHistory loads the stored list and binds the adapter and click
 * handlers. It must run before insertHistory, which dereferences the list with !!. Tapping a tag
 * fills the search field, asks the listener to search and moves that tag to the front. The clear
 * view wipes both the stored list and the shown list.
 */
package lms2.xz.act.app_v4.module.learn.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import lms2.xz.act.libs.R
import lms2.xz.act.util.SPUtil

class SearchResultController(
        context: Context,
        clean: View?,
        et_search: EditText?,
        flow: TagFlowLayout?,
        listener: OnSearchListener?,
        spKey: String = "course_search_history"
) {
    /**
     * The init block replaces this with the spKey argument.
     */
    var sp_key = "course_search_history"

    lateinit var context: Context
    var clean: View? = null
    var flow: TagFlowLayout? = null
    var et_search: EditText? = null
    var listener: OnSearchListener? = null
    init {
        this.context = context
        this.clean = clean
        this.flow = flow
        this.et_search = et_search
        this.listener = listener
        this.et_search?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        this.sp_key = spKey

    }

    private var searchHistoryList:MutableList<String>? = null
    private var tagAdapter:TagAdapter<*>? = null

  public  fun  existAndShowSearchHistory():Boolean{
        // The list is read again from storage on each call, and a new adapter is built around it.
        searchHistoryList = SPUtil.getCourseHistory(sp_key)
        run {
            flow?.visibility = View.VISIBLE
            tagAdapter = object : TagAdapter<String>(searchHistoryList){
                override fun getView(parent: FlowLayout, position: Int, s: String): View {
                    val tv = LayoutInflater.from(context).inflate(R.layout.search_page_flowlayout_tv2, flow, false) as TextView
                    tv.text = s
                    return tv
                }

            }
            flow?.adapter = tagAdapter
            flow?.setOnTagClickListener { view, position, parent ->
                val historyItem = searchHistoryList!![position]
                et_search?.setText(historyItem)
                listener?.doSearch()
                insertHistory(historyItem)
                true
            }
            clean?.setOnClickListener{
                // The flow stays visible but empty after clearing. existAndShowSearchHistory hides
                // it only when it finds no entries on load.
                SPUtil.removeStrList(sp_key)
                searchHistoryList?.clear()
                tagAdapter?.notifyDataChanged()
            }

        }
        // Throws if SPUtil returned null. When the list is empty, the tag area is hidden and false
        // is returned.
        if (searchHistoryList?.size!! > 0) {
            return true
        } else {
            flow?.visibility = View.GONE
            return false
                }
    }

     public fun insertHistory(keyword: String) {
        // A keyword already in the list is moved to the front instead of being duplicated. For
        // example, inserting c into [a,b,c,d,e] gives [c,a,b,d,e].
        val index = if (searchHistoryList!!.contains(keyword)) searchHistoryList!!.indexOf(keyword) else -1
        if (index != -1) {
            searchHistoryList!!.removeAt(index)
        } else {
            // A new keyword on a full list of five drops index 4, the last entry. For example,
            // inserting f into [a,b,c,d,e] gives [f,a,b,c,d].
            if (searchHistoryList!!.size >= 5) {
                searchHistoryList!!.removeAt(4)
            }
        }
        searchHistoryList!!.add(0, keyword)
        tagAdapter?.notifyDataChanged()
        flow?.visibility = View.VISIBLE
        // The whole list is written back after every insert, so storage matches what the tags
        // show.
        SPUtil.putStrListValue(sp_key, searchHistoryList)
    }

}
