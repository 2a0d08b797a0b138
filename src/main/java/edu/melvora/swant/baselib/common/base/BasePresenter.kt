/*
 * Tracks a presenter's in-flight work in three lazily created collections, so one cancelRequests
 * call can stop all of it when the owning view is destroyed. Plain subscriptions and Retrofit
 * calls pile up in lists. Tagged subscriptions keep one entry per tag, and a newer one
 * unsubscribes and replaces the previous one.
 */
package edu.melvora.swant.baselib.common.base

import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Call
import rx.Subscription

abstract class BasePresenter {

    var subscriptions: ArrayList<Subscription>? = null

    /**
     * Holds one subscription per tag; the concurrent map lets cancelRequests remove entries while
     * it iterates the keys.
     */
    var instanceSubscriptions: ConcurrentHashMap<String, Subscription>? = null

    var calls: ArrayList<Call<ResponseBody>>? = null


    /**
     * Requests中添加一条请求
     */
    fun addSubscription(objects: Subscription) {
        if (subscriptions == null) {
            subscriptions = ArrayList()
            subscriptions!!.add(objects)
        } else {
            subscriptions!!.add(objects)
        }
    }

    /**
     * Requests中按tag添加一条请求，同tag未结束的旧请求会被取消并替换
     */
    fun addInstanceSubscription(tag: String, objects: Subscription) {
        if (instanceSubscriptions == null) {
            instanceSubscriptions = ConcurrentHashMap()

            // The map was just created, so this check never matches here and the first call for
            // any tag simply stores it.
            if (instanceSubscriptions!!.keys.contains(tag)) {
                if (instanceSubscriptions!![tag]!!.isUnsubscribed) {
                    instanceSubscriptions!![tag] = objects
                } else {
                    instanceSubscriptions!![tag]!!.unsubscribe()
                    instanceSubscriptions!![tag] = objects
                }
            } else {
                instanceSubscriptions!![tag] = objects
            }
        } else {
            // Example: adding tag "list" while the earlier "list" subscription is still active
            // unsubscribes that one first, so only the newest request delivers results; an already
            // finished one is just overwritten.
            if (instanceSubscriptions!!.keys.contains(tag)) {
                if (instanceSubscriptions!![tag]!!.isUnsubscribed) {
                    instanceSubscriptions!![tag] = objects
                } else {
                    instanceSubscriptions!![tag]!!.unsubscribe()
                    instanceSubscriptions!![tag] = objects
                }
            } else {
                instanceSubscriptions!![tag] = objects
            }
        }
    }

    fun addCall(call: Call<ResponseBody>) {
        if (calls == null) {
            calls = ArrayList()
        }
        calls!!.add(call)
    }

    /**
     * 取消Requests中各类请求
     */
    fun cancelRequests() {
        //普通请求
        if (null != subscriptions && subscriptions!!.size > 0) {
            for (subscription in subscriptions!!) {
                subscription.unsubscribe()
            }
        }

        //按tag保存的请求
        if (null != instanceSubscriptions && instanceSubscriptions!!.size > 0) {
            // Tagged entries are unsubscribed and removed, which leaves the map empty; the two
            // lists keep their items.
            for (tag in instanceSubscriptions!!.keys) {
                instanceSubscriptions!![tag]?.unsubscribe()
                instanceSubscriptions!!.remove(tag)
            }
        }

        if (null != calls && calls!!.size > 0) {
            for (call in calls!!) {
                call.cancel()
            }
        }

    }

}
