/*
 * Handles push broadcasts by their action string. A registration broadcast stores the registration
 * id in App_v4.device, but only when no device value is set yet. A notification-opened broadcast
 * passes the extras JSON string to PushMessageReceiver.onPushClick. Message-received and
 * notification-received broadcasts are only logged. printBundle turns every extra in a bundle into
 * one log text, writing each key of the extras JSON on its own line.
 */
package lms2.xz.act.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import lms2.xz.act.app_v4.App_v4

import org.json.JSONException
import org.json.JSONObject

open class JPushReceiverV4 : BroadcastReceiver() {

    companion object {
        private val TAG = "JIGUANGPUSH"

        //打印所有的 intent extra 数据
        private fun printBundle(bundle: Bundle): String {
            val sb = StringBuilder()
            for (key in bundle.keySet()) {
                // Each key is read with its stored type: the notification id as an int, the
                // connection flag as a boolean, and everything else as a string.
                when (key) {
                    "cn.jpush.android.NOTIFICATION_ID" -> sb.append("\nkey:" + key + ", value:" + bundle.getInt(key))
                    "cn.jpush.android.CONNECTION_CHANGE" -> sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key))
                    "cn.jpush.android.EXTRA" ->
                        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                            Log.i(TAG, "This message has no Extra data")
                            // continue moves on to the next bundle key, so an empty extra adds no
                            // line to the output.
                            continue
                        } else {
                            try {
                                val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                                val it = json.keys()
                                while (it.hasNext()) {
                                    val myKey = it.next().toString()
                                    // Each JSON key gets its own line. For example, extras
                                    // {"a":1,"b":"x"} add lines ending in [a - 1] and [b - x].
                                    sb.append(
                                        "\nkey:" + key + ", value: [" +
                                                myKey + " - " + json.optString(myKey) + "]"
                                    )
                                }
                            } catch (e: JSONException) {
                                // A malformed extras string is logged and skipped; lines already
                                // appended stay in the output.
                                Log.e(TAG, "Get message extra JSON error!")
                            }
                        }
                    else -> sb.append("\nkey:" + key + ", value:" + bundle.getString(key))
                }
            }
            return sb.toString()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
            val regId = bundle?.getString("cn.jpush.android.REGISTRATION_ID")
            Log.d(TAG, "[MyReceiver] 接收Registration Id : $regId")
            //记录 Registration Id
            if (!TextUtils.isEmpty(regId)) {
                // The first non-empty id wins, and later registration broadcasts do not overwrite
                // a stored device value.
                if (TextUtils.isEmpty(App_v4.device)) {
                    App_v4.device = regId!!
                }
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle?.getString("cn.jpush.android.MESSAGE"))
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知")
            // getInt returns 0 if the key is missing, and the whole value is null if the intent
            // has no extras.
            val notifactionId = bundle?.getInt("cn.jpush.android.NOTIFICATION_ID")
            Log.d(
                TAG,
                "[MyReceiver] 接收到推送下来的通知的ID: $notifactionId"
            )
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
            val extras = bundle?.getString("cn.jpush.android.EXTRA")
            // extras is null when the intent carries no extras or has no extra string under this
            // key.
            PushMessageReceiver.onPushClick(context, extras)
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" == intent.action) {
        } else if ("cn.jpush.android.intent.CONNECTION" == intent.action) {
        }
    }

}
