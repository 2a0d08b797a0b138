package lms2.xz.act.app_v4.module.learn.search

/**
 * Told to run a search with the keyword now in the search box.
 */
interface OnSearchListener {
    fun doSearch()
}
