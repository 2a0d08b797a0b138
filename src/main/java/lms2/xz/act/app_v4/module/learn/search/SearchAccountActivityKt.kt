/*
 * Values for the "type" extra: search-all mode or failed-student mode.
 */
package lms2.xz.act.app_v4.module.learn.search

const val TYPE_SEARCH_ALL = 0
const val TYPE_SEARCH_FAIL = 1
