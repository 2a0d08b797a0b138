/*
 * Wraps the list of groups returned after members are added to a group.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

/**
 * 添加人员到群成功返回
 */
class Groups{
    var list:ArrayList<GroupBean>? = null
}
