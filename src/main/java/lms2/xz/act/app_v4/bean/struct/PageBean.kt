/*
 * Generic paged list that pairs a PageInfo with items of type T; startIndex sets the first page
 * number to 1.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

/**
 * 分页列表结构体
 */
class PageBean<T>{
    /**
     * pagination : {"total":107,"current":1,"pageSize":15}
     * list : []
     */
    var pagination: PageInfo? = null
    var list:ArrayList<T>? = null
}

/**
 * 分页起始页码
 */
val startIndex = 1
