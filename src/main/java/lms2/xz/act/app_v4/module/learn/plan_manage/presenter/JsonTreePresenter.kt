/*
 * Implements the tree contract by sending one network request per call through Net's apiService,
 * running it with RxUtil.applySchedulers and handling success in a PBNESubscriber built with the
 * view. Each tree load passes the response's data.list to onGetDataSuccess only when that list is
 * non-empty, so an empty or missing list produces no view callback. Root loads always report
 * refresh as true, while child-tier loads pass the caller's flag through. The only state is the
 * view reference, which is used both as the callback target and as the subscriber's constructor
 * argument.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage.presenter

import com.google.gson.JsonObject

import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.plan_manage.TREE_TYPE_DEPARTMENT
import lms2.xz.act.app_v4.module.learn.plan_manage.TREE_TYPE_KNOWLEDGE
import lms2.xz.act.app_v4.module.learn.plan_manage.TREE_TYPE_LABEL
import lms2.xz.act.app_v4.module.learn.plan_manage.TREE_TYPE_POST
import lms2.xz.act.app_v4.module.learn.plan_manage.constract.JsonTreeConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

import rx.Observable

class JsonTreePresenter(var mView: JsonTreeConstract.View) : JsonTreeConstract.Presenter() {

    /**
     * Department and post roots use their own endpoints with positional arguments, while knowledge
     * and label roots share one subscription built on whichever observable is chosen.
     */
    override fun getRootData(type: Int, is_include_user: Int, filter_type: Int, filter_type_id: Int, user_type: Int) {
        if (type == TREE_TYPE_DEPARTMENT) {
            Net.getInstance().apiService.getDepartmentRootJson2(user_type, is_include_user, filter_type, filter_type_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                        override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                            val data = t?.data?.list
                            // The elvis binds tighter than the comparison, so a null list counts
                            // as size 0 and the assertion below is reached only when the list has
                            // at least one item.
                            if (data?.size ?: 0 > 0) {
                                mView.onGetDataSuccess(data!!, true)
                            }
                        }
                    })
        } else if (type == TREE_TYPE_POST) {
            Net.getInstance().apiService.getPostRootJson(user_type, is_include_user, filter_type, filter_type_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                        override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                            val data = t?.data?.list
                            if (data?.size ?: 0 > 0) {
                                mView.onGetDataSuccess(data!!, true)
                            }
                        }
                    })
        } else {
            // If type matches none of the four tree constants, observal stays null and the
            // safe-call chain below sends no request and makes no callback.
            var observal: Observable<BR<PageBean<JsonObject>>>? = null

            if (type == TREE_TYPE_KNOWLEDGE) {
                // The knowledge root uses fixed arguments and ignores is_include_user, user_type,
                // filter_type and filter_type_id.
                observal = Net.getInstance().apiService.getKnowledgeTree(0, 0, 7)
            } else if (type == TREE_TYPE_LABEL) {
                // The label root sends fixed "type" and "is_disabled" values and leaves out
                // is_include_user.
                val map = HashMap<String, String>().apply {
                    put("user_type", user_type.toString())
                    put("type", "person")
                    put("is_disabled", 1.toString())
                    put("filter_type", filter_type.toString())
                    put("filter_type_id", filter_type_id.toString())
                }
                observal = Net.getInstance().apiService.getTagRootJson(map)
            }
            observal?.compose(RxUtil.applySchedulers())
                    ?.subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                        override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                            val data = t?.data?.list
                            if (data?.size ?: 0 > 0) {
                                mView.onGetDataSuccess(data!!, true)
                            }
                        }
                    })
        }
    }

    /**
     * department_id is always sent, even when it is 0, unlike the post and label loaders, which
     * drop their id when it is not positive.
     */
    override fun getDepartmentTierData(user_type: Int, department_id: Int, is_include_user: Int, refreshUi: Boolean, filter_type: Int, filter_type_id: Int) {
        val map = HashMap<String, String>().apply {
            put("user_type", user_type.toString())
            put("department_id", department_id.toString())
            put("is_include_user", is_include_user.toString())
            put("filter_type", filter_type.toString())
            put("filter_type_id", filter_type_id.toString())
        }
        Net.getInstance().apiService.getDepartmentTierJson(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                    override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                        val data = t?.data?.list
                        if (data?.size ?: 0 > 0) {
                            mView.onGetDataSuccess(data!!, refreshUi)
                        }
                    }
                })
    }

    override fun getPostTierData(user_type: Int, post_id: Int, is_include_user: Int, refreshUi: Boolean, filter_type: Int, filter_type_id: Int) {
        val map = HashMap<String, String>().apply {
            put("user_type", user_type.toString())
            put("is_include_user", is_include_user.toString())
            put("filter_type", filter_type.toString())
            put("filter_type_id", filter_type_id.toString())
        }
        // A post_id of 0 or less sends only the four base keys, which requests the tier without a
        // parent post.
        if (post_id > 0)
            map["post_id"] = post_id.toString()
        Net.getInstance().apiService.getPostTierJson(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                    override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                        val data = t?.data?.list
                        if (data?.size ?: 0 > 0) {
                            mView.onGetDataSuccess(data!!, refreshUi)
                        }
                    }
                })
    }

    override fun getPostTagData(user_type: Int, label_id: Int, is_include_user: Int, refreshUi: Boolean, filter_type: Int, filter_type_id: Int) {
        val map = HashMap<String, String>().apply {
            put("user_type", user_type.toString())
            put("is_include_user", is_include_user.toString())
            put("filter_type", filter_type.toString())
            put("filter_type_id", filter_type_id.toString())
        }
        // As with posts, label_id is added only when it is positive.
        if (label_id > 0)
            map["label_id"] = label_id.toString()
        Net.getInstance().apiService.getPostTagJson(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                    override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                        val data = t?.data?.list
                        if (data?.size ?: 0 > 0) {
                            mView.onGetDataSuccess(data!!, refreshUi)
                        }
                    }
                })
    }

    /**
     * The caller's map is sent to the account endpoint unchanged, so the caller must fill in every
     * query parameter.
     */
    override fun queryAccounts(department: JsonObject, map: HashMap<String, String>, checked: Boolean?, type: Int) {
        Net.getInstance().apiService.getAccountJson(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(mView) {
                    override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                        val list = t?.data?.list
                        // Unlike the tree loaders, this check rejects only a null list, so an
                        // empty account list still reaches the view.
                        if (list != null) {
                            mView.onQueryAccountsSuccess(department, list, checked)
                        }
                    }
                })
    }
}
