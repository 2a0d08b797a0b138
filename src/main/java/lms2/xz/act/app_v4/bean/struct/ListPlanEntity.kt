/*
 * Carries one page of learning plans: pagination with the total, current page and page size, the
 * join and plan counts, and the plan array itself. Each part is nullable or has a default, so any
 * of them may be absent.
 */
package lms2.xz.act.app_v4.bean.struct

import lms2.xz.act.app_v4.module.learn.bean.PlanBean

class ListPlanEntity {
    /**
     * pagination : {"total":1208,"current":1,"pageSize":15}
     * plan_join : {"join_num":1208,"plan_num":847}
     * list : [{"id":"3","title":"安全管理师W","plan_num":128,"image":"http://c.hiphotos.baidu.com/image/h%3D200/sign=1eea8775783eb13542e1099f32db9a00/adaf2edda3cc7cd9eeb98aae3801213fb80e9125.jpg"}]
     */
    var pagination: Pagination?= null
    var plan_join:PlanApply ?= null
    var list: Array<PlanBean>? = null

    class Pagination {
        /**
         * total : 1208
         * current : 1
         * pageSize : 15
         */
        var total: Int =  0
        var current:Int  = 0
        var pageSize: Int=0
    }

    class PlanApply {
        /**
         * join_num : 1208
         * plan_num : 847
         */
        var join_num: Int?= null
        /**
         * Null rather than zero when unset, unlike the Pagination fields.
         */
        var plan_num: Int?= null
    }
}
