/*
 * Generic list response with items of type T and a total count.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

/**
 * 列表结构体
 */
 class ListBean<T> {
    var list:ArrayList<T>?= null
    var total:Int?= 0
}
