/*
 * Lists the app's permissions with explanations and sends the user to a system settings page when
 * a row is tapped. The screen builds a list of Permission entries, each with a title, a reason and
 * an array of Android permission names. It passes that list, the "cache" preferences and an
 * RxPermissions instance to PermissionManagerAdapter. It redraws the rows every time the screen
 * resumes.
 */
package lms2.xz.act.app_v4.account

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tbruyelle.rxpermissions2.RxPermissions
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.IntentUtil
import lms2.xz.act.app_v4.account.adapter.PermissionManagerAdapter
import lms2.xz.act.app_v4.account.bean.Permission
import lms2.xz.act.libs.R

class PermissionManageActivity : BaseBarActivity() {
    lateinit var recycler: RecyclerView
    lateinit var sp: SharedPreferences
    var permissions: ArrayList<Permission>? = ArrayList()
    var adapter: PermissionManagerAdapter? = null
    /**
     * Runs after onCreate, so the adapter is already set. Redrawing here lets the rows refresh
     * after the user comes back from a settings page opened by a click.
     */
    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sp = getSharedPreferences("cache", Context.MODE_PRIVATE)
        setContentView(R.layout.activity_toolbar_recycler)
        recycler = findViewById(R.id.recycler)

        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        permissions?.add(Permission("允许使用日历和提醒", "用于考试事件加入手机日历并进行提醒", arrayOf(Manifest.permission.WRITE_CALENDAR)))
        permissions?.add(
            Permission("允许使用相机功能", "用于扫码登录、扫码签到、上传头像", arrayOf(Manifest.permission.CAMERA))
        )
        // SDK_INT above S_V2 means API 33 or higher, which selects the photos-and-videos title.
        // Lower versions get the file storage title.
        permissions?.add(Permission(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) "允许访问照片和视频" else "允许使用文件存储功能",
            "用于上传图片作为账号头像设置、意见反馈、考试、问卷调研、评估，分享到第三方应用，下载证书和缓存课程", BaseActivity.readWriteImagePermission()
        ))
        permissions?.add(
            Permission(
                "允许使用麦克风功能",
                "用于您在进行直播授课的沟通时发送语音消息",
                arrayOf(Manifest.permission.RECORD_AUDIO)
            )
        )
        // BIND_NOTIFICATION_LISTENER_SERVICE marks this as the notification row: both the click
        // handler and hasPermission check for this name.
        permissions?.add(
            Permission(
                "允许应用通知",
                "用于向您发送各类服务通知（如催促学习、新增考试）",
                arrayOf(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
            )
        )
        permissions?.add(
            Permission(
                "允许读取设备标识",
                "用于线上问题统计问题分析",
                arrayOf(Manifest.permission.READ_PHONE_STATE)
            )
        )

        val rxPermissions = RxPermissions(this)
        // The adapter gets the same list that the click handler indexes, so a clicked position
        // matches the entry at that index.
        adapter= PermissionManagerAdapter(permissions!!, sp, rxPermissions)
        recycler.layoutManager = LinearLayoutManager(this)
        // A row whose permission array contains the notification marker opens the notification
        // settings for this package. Every other row opens the general permission settings page.
        adapter?.setOnItemClickListener { _, _, position ->
            if (permissions?.get(position)?.permission?.contains(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)!!) {
                IntentUtil.toNotificationSetting(this, packageName)
            } else {
                IntentUtil.jumpPermissionSettingPage(this)
            }
        }
        recycler.adapter = adapter
    }

    /**
     * Adds the back icon and the screen title after the base toolbar setup.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("权限管理")
    }
}
