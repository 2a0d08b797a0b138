/*
 * Declares the contract between a tree-browsing presenter and its view: the presenter loads root
 * or child nodes of department, post, label or knowledge trees, plus account lists, and the view
 * gets the results back as lists of Gson JsonObject. Results arrive asynchronously through
 * onGetDataSuccess, with a refresh flag, or through onQueryAccountsSuccess.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage.constract

import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter

class JsonTreeConstract {
    abstract class Presenter : BasePresenter() {
        //部门、岗位、知识或标签的根数据
        abstract fun getRootData(type: Int, is_include_user: Int = 1, filter_type: Int, filter_type_id: Int, user_type: Int = 2)
        //部门树
        abstract fun getDepartmentTierData(user_type: Int, department_id: Int, is_include_user: Int = 1, refresh: Boolean = false, filter_type: Int, filter_type_id: Int)
        //岗位树
        abstract fun getPostTierData(user_type: Int, post_id: Int, is_include_user: Int = 1, refresh: Boolean = false, filter_type: Int, filter_type_id: Int)
        //标签树
        abstract fun getPostTagData(user_type: Int, label_id: Int, is_include_user:Int = 1, refresh: Boolean = false, filter_type: Int, filter_type_id: Int)

        //查询账号
        abstract fun queryAccounts(department: JsonObject, map: HashMap<String, String>, checked: Boolean?, type: Int)
    }

    interface View: BaseContextView {
        fun onGetDataSuccess(data: ArrayList<JsonObject>, refresh:Boolean)

        /**
         * department and checked are handed back exactly as the presenter received them in
         * queryAccounts, so the view can tie the account list to the node that asked for it.
         */
        fun onQueryAccountsSuccess(department: JsonObject, list: ArrayList<JsonObject>, checked: Boolean?)
    }

}
