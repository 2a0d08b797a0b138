/*
 * Paging figures of a list answer: item total, current page and page size.
 */
package lms2.xz.act.app_v4.bean.struct

/**
 * 分页信息: {"total":107,"current":1,"pageSize":15}
 */
class PageInfo {
    var total: Int? = null
    var current: Int? = null
    var pageSize: Int? = null
}
